/*
 * Holds one fleet vehicle and its driver as plain String fields, each with a getter and setter
 * that store and return the value with no checks or conversion. A field reads as null until its
 * setter is called. lichengyouhao_onclick shows CARNUM in its car spinner and sends NUM with a
 * mileage query for the car picked.
 */
package com.pelvetec.javabeen;

import java.io.Serializable;

/**
 * A vehicle of the BeiDou fleet and its driver: plate, number, online state, type, photo, group and driver details.
 */
public class BeiDouCarLieBiaoBeen implements Serializable {
    /**
     * The plate text, shown as the spinner item in lichengyouhao_onclick.
     */
    private String CARNUM;
    /**
     * The value sent to MainYouHaoLiChengRunnable to choose the car whose rows are summed.
     */
    private String NUM;
    private String SortLetters;
    /**
     * Kept as the raw text received. No state values are checked or converted here.
     */
    private String ONLINE;
    private String CARTYPE;
    private String CARIMG;
    private String GROUPNAME;
    private String NAME;
    private String TELNUMBER;
    private String ID;
    private String SEX;
    private String DRIVERNUMBER;
    private String COMPANY;
    /**
     * Dates and levels in this record are held as text too, so any comparison must parse them
     * first.
     */
    private String YEARLYINSPECTION;
    private String DRIVING;
    private String DRIVERLEVEL;
    private String PERIMGARWaiWang;
    private String MASK;
    private String PERIMG;

    public String getCARNUM() {
        return CARNUM;
    }

    public void setCARNUM(String CARNUM) {
        this.CARNUM = CARNUM;
    }

    public String getNUM() {
        return NUM;
    }

    public void setNUM(String NUM) {
        this.NUM = NUM;
    }

    public String getSortLetters() {
        return SortLetters;
    }

    public void setSortLetters(String SortLetters) {
        this.SortLetters = SortLetters;
    }

    public String getONLINE() {
        return ONLINE;
    }

    public void setONLINE(String ONLINE) {
        this.ONLINE = ONLINE;
    }

    public String getCARTYPE() {
        return CARTYPE;
    }

    public void setCARTYPE(String CARTYPE) {
        this.CARTYPE = CARTYPE;
    }

    public String getCARIMG() {
        return CARIMG;
    }

    public void setCARIMG(String CARIMG) {
        this.CARIMG = CARIMG;
    }

    public String getGROUPNAME() {
        return GROUPNAME;
    }

    public void setGROUPNAME(String GROUPNAME) {
        this.GROUPNAME = GROUPNAME;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getTELNUMBER() {
        return TELNUMBER;
    }

    public void setTELNUMBER(String TELNUMBER) {
        this.TELNUMBER = TELNUMBER;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getDRIVERNUMBER() {
        return DRIVERNUMBER;
    }

    public void setDRIVERNUMBER(String DRIVERNUMBER) {
        this.DRIVERNUMBER = DRIVERNUMBER;
    }

    public String getCOMPANY() {
        return COMPANY;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getYEARLYINSPECTION() {
        return YEARLYINSPECTION;
    }

    public void setYEARLYINSPECTION(String YEARLYINSPECTION) {
        this.YEARLYINSPECTION = YEARLYINSPECTION;
    }

    public String getDRIVING() {
        return DRIVING;
    }

    public void setDRIVING(String DRIVING) {
        this.DRIVING = DRIVING;
    }

    public String getDRIVERLEVEL() {
        return DRIVERLEVEL;
    }

    public void setDRIVERLEVEL(String DRIVERLEVEL) {
        this.DRIVERLEVEL = DRIVERLEVEL;
    }

    public String getPERIMGARWaiWang() {
        return PERIMGARWaiWang;
    }

    public void setPERIMGARWaiWang(String PERIMGARWaiWang) {
        this.PERIMGARWaiWang = PERIMGARWaiWang;
    }

    public String getMASK() {
        return MASK;
    }

    public void setMASK(String MASK) {
        this.MASK = MASK;
    }

    public String getPERIMG() {
        return PERIMG;
    }

    public void setPERIMG(String PERIMG) {
        this.PERIMG = PERIMG;
    }
}
