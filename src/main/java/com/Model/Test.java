package com.Model;

/** 测试数据 (TestResponse.data); nothing reads its fields. */
public class Test {
}
