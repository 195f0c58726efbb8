package com.Model;

/** 业务类型 (PersonalInfoRespones.bizTypeList); nothing reads its fields. */
public class Biztype {
}
