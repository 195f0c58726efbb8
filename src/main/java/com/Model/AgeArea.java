package com.Model;

/** 年龄段选项 (PersonalInfoRespones.ageAreaList); nothing reads its fields. */
public class AgeArea {
}
