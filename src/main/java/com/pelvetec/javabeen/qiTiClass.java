/*
 * Groups a station name, four gas readings, a level and a time, all as plain strings that start
 * null and are returned unchanged. PublicBeen keeps the same gas readings as doubles, so moving
 * values between the two needs parsing or formatting by the caller.
 */
package com.pelvetec.javabeen;

/**
 * 气体参数
 */

public class qiTiClass {
    private String bengZhanName;
    private String anQi;
    private String jiaWan;
    private String liuHuaQin;
    private String yiYangHuaTan;
    /**
     * The lower-case w carries into the accessor names, getShuiwei and setShuiwei.
     */
    private String shuiwei;
    private String shiJian;

    public String getBengZhanName() {
        return bengZhanName;
    }

    public void setBengZhanName(String bengZhanName) {
        this.bengZhanName = bengZhanName;
    }

    public String getShiJian() {
        return shiJian;
    }

    public void setShiJian(String shiJian) {
        this.shiJian = shiJian;
    }

    public String getJiaWan() {
        return jiaWan;
    }

    public void setJiaWan(String jiaWan) {
        this.jiaWan = jiaWan;
    }

    public String getYiYangHuaTan() {
        return yiYangHuaTan;
    }

    public void setYiYangHuaTan(String yiYangHuaTan) {
        this.yiYangHuaTan = yiYangHuaTan;
    }

    public String getLiuHuaQin() {
        return liuHuaQin;
    }

    public void setLiuHuaQin(String liuHuaQin) {
        this.liuHuaQin = liuHuaQin;
    }

    public String getAnQi() {

        return anQi;
    }

    public void setAnQi(String anQi) {
        this.anQi = anQi;
    }

    public String getShuiwei() {
        return shuiwei;
    }

    public void setShuiwei(String shuiwei) {
        this.shuiwei = shuiwei;
    }
}
