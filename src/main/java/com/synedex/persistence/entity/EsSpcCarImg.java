/*
 * Maps one row of es_spc_car_img, keyed by pid, tying an image path to a car, a maintenance or
 * repair order and a recording shop. The type column chooses which kind of order orderid names,
 * and two @Transient fields carry display text, the shop name and the category name. All values
 * are Strings, and clone returns a copy made by the superclass clone, or null if that call throws.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.annotation.Transient;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * com.synedex.persistence.entity
 * 维修/保养图片类
 */
@Entity(name = "es_spc_car_img")
public class EsSpcCarImg extends BaseEntity implements Serializable, Cloneable {

	/**
	 * Shares the fixed value used by the other entity classes.
	 */
	private static final long serialVersionUID = 2771520536458495846L;
    /**
     * Copies via super.clone(); all fields are Strings, so the copy is independent of the
     * original. On CloneNotSupportedException the trace is printed and null is returned.
     */
    @Override
    public EsSpcCarImg clone(){
        EsSpcCarImg tblDo = null;
        try{
            tblDo = (EsSpcCarImg)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tblDo;
    }
    //主键
    @Column(name = "pid",comment = "主键")
    @ID
    private String pid;
    //车辆id
    @Column(name = "carid",comment = "车辆id")
    private String carid;
    //保养订单id/维修订单id
    @Column(name = "orderid",comment = "保养订单id/维修订单id")
    private String orderid;
    //图片路径
    @Column(name = "imgpath",comment = "图片路径")
    private String imgpath ;
    //记录时间
    @Column(name = "recDate",comment = "记录时间")
    private String recdate;
    //进场类别
    @Column(name = "type",comment = "进场类别 1保养2维修")
    private String type;
    //记录4S店ID
    @Column(name = "shopId",comment = "记录4S店ID")
    private String shopid;
	 // 4s店名称
    @Column(name = "shopname",comment = "4s店名称")
    @Transient
    private String shopname;
    //经常类别名称
    @Column(name = "codename",comment = "经常类别名称")
    @Transient
    private String codename ;
    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getCodename() {
        return codename;
    }

    public void setCodename(String codename) {
        this.codename = codename;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    /**
     * Column comment gives 1 for maintenance and 2 for repair; no other value is rejected, and
     * orderid should be read as that kind of order.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Names a maintenance order when type is 1 and a repair order when type is 2, so it is only
     * meaningful together with type.
     */
    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    /**
     * Column is spelled recDate; the time is plain text with no format check.
     */
    public String getRecdate() {
        return recdate;
    }

    public void setRecdate(String recdate) {
        this.recdate = recdate;
    }

    /**
     * Column is spelled shopId, and shopname holds the matching display name separately.
     */
    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }
}
