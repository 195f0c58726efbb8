/*
 * Holds a count and a time, both as strings that read back null until set.
 */
package com.pelvetec.javabeen;

public class TongJIYuWaterBeng {
    private String NUM;
    private String TIME;

    public String getNUM() {
        return NUM;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }
}
