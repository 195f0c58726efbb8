/*
 * Pairs a time with a value, both as strings that getters return unchanged and that stay null
 * until set.
 */
package com.pelvetec.javabeen;

/**
 * 通用查询
 */

public class YuliangChaXunbeen {
    private String TIME;
    private String ValueX;

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getValueX() {
        return ValueX;
    }

    public void setValueX(String valueX) {
        ValueX = valueX;
    }
}
