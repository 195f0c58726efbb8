/*
 * Maps one row of es_spc_car, keyed by carid, linking a car to its brand, series and model through
 * brandid, seriesid and modelid, to its owner through ownerid and to a shop through shopid.
 * Alongside the mileage, service, insurance and sales fields sits a group marked @Transient as
 * well as @Column that carries display values such as brandname, modelname, shopname and images
 * for those ids. Every field is a String with no parsing or validation, so dates, kilometres and
 * counts keep whatever text they were given. clone returns a copy made by the superclass clone, or
 * null if that call throws.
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
 * 车辆实体类
 */
@Entity(name = "es_spc_car")
public class EsSpcCar extends BaseEntity implements Serializable, Cloneable {

	/**
	 * Shares its fixed value with the other entity classes so serialized cars stay readable.
	 */
	private static final long serialVersionUID = 2771520536458495846L;

    /**
     * Copies via super.clone(); every field is an immutable String, so changing one on the copy
     * leaves the original untouched. If CloneNotSupportedException is thrown the trace is printed
     * and null is returned, so callers must handle a null copy.
     */
    @Override
    public EsSpcCar clone(){
        EsSpcCar tblDo = null;
        try{
            tblDo = (EsSpcCar)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tblDo;
    }
    //车辆id
    @Column(name = "carid",comment = "主键")
    @ID
    private String carid;
    //车辆品牌id
    @Column(name = "brandid",comment = "车辆品牌id")
    private String brandid;
    //车系id
    @Column(name = "seriesid",comment = "车系id")
    private String seriesid;
    //车型id
    @Column(name = "modelid",comment = "车型id")
    private String modelid;
    //车架号
    @Column(name = "chassisid",comment = "车架号")
    private String chassisid;
    //发动机号
    @Column(name = "engineid",comment = "发动机号")
    private String engineid;
    //车辆颜色
    @Column(name = "carcolor",comment = "车辆颜色")
    private String carcolor;
    //车牌颜色
    @Column(name = "platecolor",comment = "车牌颜色")
    private String platecolor;
    //业务部门
    @Column(name = "deparment",comment = "业务部门")
    private String deparment;
    //服务顾问
    @Column(name = "saler",comment = "服务顾问")
    private String saler;
    //销售顾问电话
    @Column(name = "salerphone",comment = "销售顾问电话")
    private String salerphone ;
    //销售4s店id（非必填）
    @Column(name = "shopid",comment = "销售4s店id（非必填）")
    private String shopid;
    //销售日期
    @Column(name = "saledate",comment = "销售日期")
    private String saledate ;
    //备注
    @Column(name = "remarks",comment = "备注")
    private String remarks;
   //当前里程
    @Column(name = "curkm",comment = "当前里程")
    private String curkm;
    //预计下次保养时间
    @Column(name = "nexttime",comment = "预计下次保养时间")
    private String nexttime ;
    //预计下次保养里程
    @Column(name = "nextkm",comment = "预计下次保养里程")
    private String nextkm;
    //累计保养次数
    @Column(name = "tktimes",comment = "累计保养次数")
    private String tktimes;
  //投保时间
    @Column(name = "insuredtime",comment = "投保时间")
    private String insuredtime ;
    //预计保险到期时间
    @Column(name = "insuredendtime",comment = "预计保险到期时间")
    private String insuredendtime;
    //车主id
    @Column(name = "ownerid",comment = "车主id")
    private String ownerid;
    //上次保养里程
    @Column(name = "hiskm",comment = "上次保养里程")
    private String hiskm ;
    //上次保养时间
    @Column(name = "histime",comment = "上次保养时间")
    private String histime;
    //车牌号
    @Column(name = "cnumber",comment = "车牌号")
    private String cnumber;
    //当前车辆信息是否为默认值
    @Column(name = "isDefault",comment = "是否默认车辆")
    @Transient
    private String isdefault;
   //4s店名称
    @Column(name = "shopname",comment = "4s店名称")
    @Transient
    private String shopname;
    @Column(name = "brandimg",comment = "车辆品牌图片")
    @Transient
    private String brandimg;
    @Column(name = "seriesimg",comment = "车系图片")
    @Transient
    private String seriesimg;
    //品牌名称
    @Column(name = "brandname",comment = "车辆品牌名称")
    @Transient
    private String brandname;
    //车系名称
    @Column(name = "seriesname",comment = "车系名称")
    @Transient
    private String seriesname;
    //车型名称
    @Column(name = "modelname",comment = "车型名称")
    @Transient
    private String modelname;

    /**
     * Its column comment matches the one on ownerid, yet it is a separate String; setting ownerid
     * does not update ownername, so the two must be set together.
     */
    @Column(name = "ownername",comment = "车主id")
    @Transient
    private String ownername;

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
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

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getChassisid() {
        return chassisid;
    }

    public void setChassisid(String chassisid) {
        this.chassisid = chassisid;
    }

    public String getEngineid() {
        return engineid;
    }

    public void setEngineid(String engineid) {
        this.engineid = engineid;
    }

    public String getCarcolor() {
        return carcolor;
    }

    public void setCarcolor(String carcolor) {
        this.carcolor = carcolor;
    }

    public String getPlatecolor() {
        return platecolor;
    }

    public void setPlatecolor(String platecolor) {
        this.platecolor = platecolor;
    }

    public String getDeparment() {
        return deparment;
    }

    public void setDeparment(String deparment) {
        this.deparment = deparment;
    }

    public String getSaler() {
        return saler;
    }

    public void setSaler(String saler) {
        this.saler = saler;
    }

    public String getSalerphone() {
        return salerphone;
    }

    public void setSalerphone(String salerphone) {
        this.salerphone = salerphone;
    }

    /**
     * Optional per its column comment, so it may be null or empty, and shopname may likewise have
     * no value.
     */
    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getSaledate() {
        return saledate;
    }

    public void setSaledate(String saledate) {
        this.saledate = saledate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Mileage is text, so comparing "9000" with "10000" as strings puts 10000 first; parse before
     * comparing with nextkm or hiskm.
     */
    public String getCurkm() {
        return curkm;
    }

    public void setCurkm(String curkm) {
        this.curkm = curkm;
    }

    /**
     * No date format is enforced; whatever text is set here comes back unchanged, and the same
     * holds for histime and insuredtime.
     */
    public String getNexttime() {
        return nexttime;
    }

    public void setNexttime(String nexttime) {
        this.nexttime = nexttime;
    }

    /**
     * Also a string kilometre value; subtracting curkm from it needs both parsed, and null or
     * blank text fails the parse.
     */
    public String getNextkm() {
        return nextkm;
    }

    public void setNextkm(String nextkm) {
        this.nextkm = nextkm;
    }

    /**
     * A count stored as text, so incrementing needs parsing: in Java "3" + 1 gives "31", not 4.
     */
    public String getTktimes() {
        return tktimes;
    }

    public void setTktimes(String tktimes) {
        this.tktimes = tktimes;
    }

    public String getInsuredtime() {
        return insuredtime;
    }

    public void setInsuredtime(String insuredtime) {
        this.insuredtime = insuredtime;
    }

    /**
     * Stored as text with no link to insuredtime; nothing here derives or checks one against the
     * other.
     */
    public String getInsuredendtime() {
        return insuredendtime;
    }

    public void setInsuredendtime(String insuredendtime) {
        this.insuredendtime = insuredendtime;
    }

    /**
     * Holds the owner's id only; the matching display name is kept separately in ownername.
     */
    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getHiskm() {
        return hiskm;
    }

    public void setHiskm(String hiskm) {
        this.hiskm = hiskm;
    }

    public String getHistime() {
        return histime;
    }

    public void setHistime(String histime) {
        this.histime = histime;
    }

    public String getCnumber() {
        return cnumber;
    }

    public void setCnumber(String cnumber) {
        this.cnumber = cnumber;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    public String getBrandimg() {
        return brandimg;
    }

    public void setBrandimg(String brandimg) {
        this.brandimg = brandimg;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getSeriesimg() {
        return seriesimg;
    }

    public void setSeriesimg(String seriesimg) {
        this.seriesimg = seriesimg;
    }

    public String getOwnername() {
        return ownername;
    }

    public void setOwnername(String ownername) {
        this.ownername = ownername;
    }
}
