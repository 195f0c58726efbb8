package com.Model;

/** 首页楼盘数据 (HomeResponesV2.estBuildingList); nothing reads its fields. */
public class Data {
}
