/*
 * Holds paging and caller details, by default page one of ten rows for an Android device.
 */
package com.Model;

public class Processor {
    public int pageSize = 10;// 每页数据的大小
    public int pageIndex = 1;// 当前页数
    public String currentUserId = "";// 当前用户的ID
    public String deviceType = "Android";// 当前设备类型
}
