package com.Model;

/** 首页新闻数据 (HomeResponesV2.estNewsList); nothing reads its fields. */
public class HomeDataV2 {
}
