package com.pelvetec.javabeen;

/**
 * One reading of a rain gauge or ponding point: value, point name, high-water mark and device name.
 */
public class JiangYuFragmentBeen {
    private String ValueX;
    private String NAME;
    private String GaoShuiWei;
    private String DevName;

    public String getValueX() {
        return ValueX;
    }

    public void setValueX(String ValueX) {
        this.ValueX = ValueX;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getGaoShuiWei() {
        return GaoShuiWei;
    }

    public void setGaoShuiWei(String GaoShuiWei) {
        this.GaoShuiWei = GaoShuiWei;
    }

    public String getDevName() {
        return DevName;
    }

    public void setDevName(String DevName) {
        this.DevName = DevName;
    }
}
