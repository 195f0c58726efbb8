package com.Model;

/** 性别选项 (PersonalInfoRespones.sexList); nothing reads its fields. */
public class Sex {
}
