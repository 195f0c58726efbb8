/*
 * Maps one row of es_comm_car_brand, keyed by brandid, through the @Entity, @Column and @ID
 * annotations. Every column, including the 0/1 flags hottest and status, is held as a String with
 * no conversion or range check. clone returns a copy made by the superclass clone, or null if that
 * call throws.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * com.synedex.persistence.entity
 * 品牌表实体类
 */
@Entity(name = "es_comm_car_brand")
public class EsCommCarBrand extends BaseEntity implements Serializable, Cloneable {

	/**
	 * Same fixed value as the other entity classes, so serialized brands stay readable as fields
	 * change.
	 */
	private static final long serialVersionUID = 2771520536458495846L;
//主键
    @Column(name = "brandid",comment = "主键")
    @ID
    private String brandid;

    //品牌名称
    @Column(name = "brandname",comment = "品牌名称")
    private String brandname;

    //图标路径
    @Column(name = "imgpath",comment = "图标路径")
    private String imgpath;

    //品牌所属车系（日系，美系。。。)
    @Column(name = "origin",comment = "品牌所属车系（日系，美系。。。)")
    private String origin;

    //热门车 0否1是
    @Column(name = "hottest",comment = "热门车 0否1是")
    private String hottest;
    //启用状态 0未启用1启用
    @Column(name = "status",comment = "启用状态 0未启用1启用")
    private String status;
    //生产厂商(一汽大众，上海大众)
    @Column(name = "pubd",comment = "生产厂商(一汽大众，上海大众)")
    private String pubd;
    //简拼1

    @Column(name = "shortName1",comment = "简拼1")
    private String shortname1;
    //简拼2
    @Column(name = "shortName2",comment = "简拼2")
    private String shortname2;

    /**
     * Its column comment calls it the brand abbreviation; EsCommCarBrandDTO carries a charIdx
     * value of its own next to a list of these brands.
     */
    @Column(name = "charidx",comment = "品牌缩写")
    private String charidx;

    /**
     * Copies via super.clone(); all fields are immutable Strings, so reassigning one on the copy
     * leaves the original alone. On CloneNotSupportedException the trace is printed and null comes
     * back.
     */
    @Override
    public EsCommCarBrand clone(){
        EsCommCarBrand tblDo = null;
        try{
            tblDo = (EsCommCarBrand)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tblDo;
    }
    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * Returns the stored text as is; the column comment gives 0 for no and 1 for yes, and nothing
     * here turns it into a boolean or rejects other values.
     */
    public String getHottest() {
        return hottest;
    }

    public void setHottest(String hottest) {
        this.hottest = hottest;
    }

    /**
     * Also a raw 0/1 string, 1 meaning enabled per its column comment; a null status is returned
     * unchanged.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPubd() {
        return pubd;
    }

    public void setPubd(String pubd) {
        this.pubd = pubd;
    }

    public String getShortname1() {
        return shortname1;
    }

    public void setShortname1(String shortname1) {
        this.shortname1 = shortname1;
    }

    public String getShortname2() {
        return shortname2;
    }

    public void setShortname2(String shortname2) {
        this.shortname2 = shortname2;
    }

    public String getCharidx() {
        return charidx;
    }

    public void setCharidx(String charidx) {
        this.charidx = charidx;
    }
}
