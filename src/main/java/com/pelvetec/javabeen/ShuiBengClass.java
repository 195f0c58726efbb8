/*
 * Holds one pump of a pump station as plain String fields, each with a getter and setter that
 * store and return the value unchanged. A field reads as null until its setter is called.
 */
package com.pelvetec.javabeen;

import java.io.Serializable;

/**
 * One pump of a pump station: id, name, station, remark, sort order, current and working state.
 */
public class ShuiBengClass implements Serializable {
    private String Id;
    private String ShuiBengName;
    private String BengZhanID;
    private String BeiZhu;
    /**
     * The sort order is text, so sorting on it directly compares characters: "10" comes before "9"
     * unless it is parsed first.
     */
    private String SortX;
    /**
     * Current and state are stored as text, exactly as set.
     */
    private String DianLiu;
    private String ZhuangTai;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getShuiBengName() {
        return ShuiBengName;
    }

    public void setShuiBengName(String ShuiBengName) {
        this.ShuiBengName = ShuiBengName;
    }

    public String getBengZhanID() {
        return BengZhanID;
    }

    public void setBengZhanID(String BengZhanID) {
        this.BengZhanID = BengZhanID;
    }

    public String getBeiZhu() {
        return BeiZhu;
    }

    public void setBeiZhu(String BeiZhu) {
        this.BeiZhu = BeiZhu;
    }

    public String getSortX() {
        return SortX;
    }

    public void setSortX(String SortX) {
        this.SortX = SortX;
    }

    public String getDianLiu() {
        return DianLiu;
    }

    public void setDianLiu(String DianLiu) {
        this.DianLiu = DianLiu;
    }

    public String getZhuangTai() {
        return ZhuangTai;
    }

    public void setZhuangTai(String ZhuangTai) {
        this.ZhuangTai = ZhuangTai;
    }
}
