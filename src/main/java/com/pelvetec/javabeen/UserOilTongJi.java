/*
 * Pairs an oil amount with a time, both stored as strings without parsing and null until set.
 */
package com.pelvetec.javabeen;

/**
 * 油量 统计数据
 */

public class UserOilTongJi {
    private String OilNum;
    private String time;


    public String getOilNum() {
        return OilNum;
    }

    public void setOilNum(String oilNum) {
        OilNum = oilNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
