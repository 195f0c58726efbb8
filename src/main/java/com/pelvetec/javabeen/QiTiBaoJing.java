/*
 * Holds one timestamp and four gas readings, all as strings with no defaults, so each getter
 * returns null until set. PublicBeen keeps these readings as doubles, but here the values are
 * unparsed text and callers must convert them.
 */
package com.pelvetec.javabeen;

public class QiTiBaoJing {
    private String AnQi;
    private String Time;
    private String YiYangHuaTan;
    private String LiuHuaQing;
    private String JiaWan;

    public String getAnQi() {
        return AnQi;
    }

    public void setAnQi(String anQi) {
        AnQi = anQi;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getYiYangHuaTan() {
        return YiYangHuaTan;
    }

    public void setYiYangHuaTan(String yiYangHuaTan) {
        YiYangHuaTan = yiYangHuaTan;
    }

    public String getLiuHuaQing() {
        return LiuHuaQing;
    }

    public void setLiuHuaQing(String liuHuaQing) {
        LiuHuaQing = liuHuaQing;
    }

    public String getJiaWan() {
        return JiaWan;
    }

    public void setJiaWan(String jiaWan) {
        JiaWan = jiaWan;
    }
}
