/*
 * Maps one row of es_comm_car_series, keyed by seriesid, holding its name, image, sort value and
 * 0/1 status, with brnadid as the id of its brand. All values are Strings with no conversion.
 * clone returns a copy made by the superclass clone, or null if that call throws.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * com.synedex.persistence.entity
 * 车系表实体类
 */
@Entity(name = "es_comm_car_series")
public class EsCommCarSeries extends BaseEntity implements Serializable, Cloneable {

	/**
	 * Shares the fixed value used by the other entity classes.
	 */
	private static final long serialVersionUID = 2771520536458495846L;
    //主键
    @Column(name = "seriesid",comment = "主键")
    @ID
    private String seriesid;

    //车系名称(例如A6,A8)
    @Column(name = "seriesname",comment = "车系名称(例如A6,A8)")
    private String seriesname;

    //所属品牌
    @Column(name = "brnadid",comment = "所属品牌")
    private String brnadid;

    //启用状态 0未启用1启用
    @Column(name = "status",comment = "启用状态 0未启用1启用")
    private String status;

    //排序值
    @Column(name = "orderval",comment = "排序值")
    private String orderval;

    //车系图片
    @Column(name = "seriesimg",comment = "车系图片")
    private String seriesimg;

    /**
     * Copies via super.clone(); with only String fields the copy is independent of the original.
     * On CloneNotSupportedException the trace is printed and null is returned.
     */
    @Override
    public EsCommCarSeries clone(){
        EsCommCarSeries tblDo = null;
        try{
            tblDo = (EsCommCarSeries)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tblDo;
    }
    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getBrnadid() {
        return brnadid;
    }

    public void setBrnadid(String brnadid) {
        this.brnadid = brnadid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Held as a String, so comparing two values as text puts "10" before "9"; parse them first to
     * order series by number.
     */
    public String getOrderval() {
        return orderval;
    }

    public void setOrderval(String orderval) {
        this.orderval = orderval;
    }

    public String getSeriesimg() {
        return seriesimg;
    }

    public void setSeriesimg(String seriesimg) {
        this.seriesimg = seriesimg;
    }
}
