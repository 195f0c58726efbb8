package com.Model;

/** 搜索筛选条件 (SearchConditionsRespones); nothing reads its fields. */
public class ConditionEntity {
}
