/*
 * Maps one row of es_comm_car_model, keyed by modelid, with brandid and seriesid holding the ids
 * of the brand and series it belongs to. Year, service intervals and the 0/1 status are all
 * Strings, so nothing here checks that the ids exist or that the numbers parse. clone returns a
 * copy made by the superclass clone, or null if that call throws.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * com.synedex.persistence.entity
 * 车型表实体类
 */
@Entity(name = "es_comm_car_model")
public class EsCommCarModel extends BaseEntity implements Serializable, Cloneable {

	/**
	 * Shares its fixed value with the other entity classes so serialized models stay readable.
	 */
	private static final long serialVersionUID = 2771520536458495846L;
//主键
    @Column(name = "modelid",comment = "主键")
    @ID
    private String modelid;

    //车型名称
    @Column(name = "modelname",comment = "车型名称")
    private String modelname;

    //所属品牌
    @Column(name = "brandid",comment = "所属品牌")
    private String brandid;

    //所属车系
    @Column(name = "seriesid",comment = "所属车系")
    private String seriesid;

    //车型年度
    @Column(name = "year",comment = "车型年度")
    private String year;
    //建议保养公里间隔
    @Column(name = "maintenancekm",comment = "建议保养公里间隔")
    private String maintenancekm;

    //建议保养时间间隔
    @Column(name = "maintenancemonth",comment = "建议保养时间间隔")
    private String maintenancemonth;

    //启用状态 0未启用1启用
    @Column(name = "status",comment = "启用状态 0未启用1启用")
    private String status;

    /**
     * Copies via super.clone(); every field is an immutable String, so the copy can be changed
     * freely. On CloneNotSupportedException the trace is printed and null is returned.
     */
    @Override
    public EsCommCarModel clone(){
        EsCommCarModel tblDo = null;
        try{
            tblDo = (EsCommCarModel)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tblDo;
    }
    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Held as text, so interval arithmetic must parse it first; in Java "5000" + 1000 gives
     * "50001000", not 6000.
     */
    public String getMaintenancekm() {
        return maintenancekm;
    }

    public void setMaintenancekm(String maintenancekm) {
        this.maintenancekm = maintenancekm;
    }

    /**
     * Month interval kept as a String like the kilometre one; null or non-numeric text is not
     * rejected here.
     */
    public String getMaintenancemonth() {
        return maintenancemonth;
    }

    public void setMaintenancemonth(String maintenancemonth) {
        this.maintenancemonth = maintenancemonth;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
