package com.Model;

/** 报备客户列表数据 (RedcustomRespones.data); nothing reads its fields. */
public class RedcustomData {
}
