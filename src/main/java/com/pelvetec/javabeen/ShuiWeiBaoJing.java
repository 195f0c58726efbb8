/*
 * Pairs a level reading with its time, both as strings that stay null until their setters run.
 */
package com.pelvetec.javabeen;

public class ShuiWeiBaoJing {
    private String shuiWei;
    private String shiJian;

    public String getShiJian() {
        return shiJian;
    }

    public void setShiJian(String shiJian) {
        this.shiJian = shiJian;
    }

    public String getShuiWei() {
        return shuiWei;
    }

    public void setShuiWei(String shuiWei) {
        this.shuiWei = shuiWei;
    }
}
