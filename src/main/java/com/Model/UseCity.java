package com.Model;

/** 业务地区 (PersonalInfoRespones.useCityList); nothing reads its fields. */
public class UseCity {
}
