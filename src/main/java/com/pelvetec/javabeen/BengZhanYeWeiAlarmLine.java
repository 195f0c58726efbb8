package com.pelvetec.javabeen;

import java.io.Serializable;

/**
 * The water-level alarm lines of a pump station: the upper and lower level.
 */
public class BengZhanYeWeiAlarmLine implements Serializable {
    private String Hight;
    private String Lower;

    public String getHight() {
        return Hight;
    }

    public void setHight(String Hight) {
        this.Hight = Hight;
    }

    public String getLower() {
        return Lower;
    }

    public void setLower(String Lower) {
        this.Lower = Lower;
    }
}
