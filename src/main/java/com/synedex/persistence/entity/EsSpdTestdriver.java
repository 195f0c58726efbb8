/*
 * Maps one test-drive booking row of es_spd_testdriver, keyed by appid. The row records who booked
 * (memberid, linkman, linkphone), at which shop, for which date and time slot, and three vehicle
 * details in fields named in Chinese. It also holds status, waterid, arrivetime, comment and
 * ctime. Every value, dates and times included, is a String with no validation, so format rules
 * lie with whoever sets them.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 预约试驾实体类
 */
@Entity(name="es_spd_testdriver")
public class EsSpdTestdriver extends BaseEntity implements Serializable,Cloneable{

	private static final long serialVersionUID = 2771520536458495846L;
	
	@ID
	@Column(name = "appid",comment  = "预约id")
	private String appid;
	
	@Column(name = "memberid",comment  = "系统用户id")
	private String memberid;
	
	@Column(name = "shopid",comment  = "预约4s店id")
	private String shopid;
	
	@Column(name = "appointmentdate",comment  = "预约日期")
	private String appointmentdate;
	
	@Column(name = "appointmenttime",comment  = "预约时段")
	private String appointmenttime;
	
	/**
	 * The column name is the same Chinese text as the field identifier, so the table needs a
	 * column with exactly this name; the next two fields follow the same pattern.
	 */
	@Column(name = "预约车辆品牌",comment  = "预约车辆品牌")
	private String 预约车辆品牌;
	
	@Column(name = "预约车系",comment  = "预约车系")
	private String 预约车系;

	@Column(name = "预约车型",comment  = "预约车型")
	private String 预约车型;
	
	@Column(name = "linkman",comment  = "联系人")
	private String linkman;
	
	@Column(name = "linkphone",comment  = "联系方式")
	private String linkphone;
	
	@Column(name = "remarks",comment  = "客户留言")
	private String remarks;
	
	@Column(name = "status",comment  = "预约状态")
	private String status;
	
	/**
	 * ctime has only its own name as its column comment and, like the other times, is free text
	 * whose format the caller decides.
	 */
	@Column(name = "ctime",comment  = "ctime")
	private String ctime;
	
	@Column(name = "waterid",comment  = "接待人员id")
	private String waterid;
	
	@Column(name = "arrivetime",comment  = "到店时间")
	private String arrivetime;
	
	@Column(name = "comment",comment  = "用户反馈")
	private String comment;
	
	
	/**
	 * Shallow copy: all fields are Strings shared with the source, and null is returned if
	 * CloneNotSupportedException is raised.
	 */
	@Override
	public EsSpdTestdriver clone(){
		EsSpdTestdriver es=null;
		try{
			 es=(EsSpdTestdriver) super.clone();
		}catch(CloneNotSupportedException e ){
			e.printStackTrace();
			es=null;
		}
		return es;
	}


	public String getAppid() {
		return appid;
	}


	public void setAppid(String appid) {
		this.appid = appid;
	}


	public String getMemberid() {
		return memberid;
	}


	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}


	public String getShopid() {
		return shopid;
	}


	public void setShopid(String shopid) {
		this.shopid = shopid;
	}


	public String getAppointmentdate() {
		return appointmentdate;
	}


	public void setAppointmentdate(String appointmentdate) {
		this.appointmentdate = appointmentdate;
	}


	public String getAppointmenttime() {
		return appointmenttime;
	}


	public void setAppointmenttime(String appointmenttime) {
		this.appointmenttime = appointmenttime;
	}


	/**
	 * These accessor names embed the Chinese identifiers directly, which Java allows. Code that
	 * finds properties by accessor name has to use exactly these spellings, and the same holds for
	 * the two pairs below.
	 */
	public String get预约车辆品牌() {
		return 预约车辆品牌;
	}


	public void set预约车辆品牌(String 预约车辆品牌) {
		this.预约车辆品牌 = 预约车辆品牌;
	}


	public String get预约车系() {
		return 预约车系;
	}


	public void set预约车系(String 预约车系) {
		this.预约车系 = 预约车系;
	}


	public String get预约车型() {
		return 预约车型;
	}


	public void set预约车型(String 预约车型) {
		this.预约车型 = 预约车型;
	}


	public String getLinkman() {
		return linkman;
	}


	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}


	public String getLinkphone() {
		return linkphone;
	}


	public void setLinkphone(String linkphone) {
		this.linkphone = linkphone;
	}


	public String getRemarks() {
		return remarks;
	}


	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}


	public String getStatus() {
		return status;
	}


	/**
	 * Stores the status text unchanged; no set of allowed values is defined or checked here.
	 */
	public void setStatus(String status) {
		this.status = status;
	}


	public String getCtime() {
		return ctime;
	}


	public void setCtime(String ctime) {
		this.ctime = ctime;
	}


	public String getWaterid() {
		return waterid;
	}


	public void setWaterid(String waterid) {
		this.waterid = waterid;
	}


	public String getArrivetime() {
		return arrivetime;
	}


	public void setArrivetime(String arrivetime) {
		this.arrivetime = arrivetime;
	}


	public String getComment() {
		return comment;
	}


	public void setComment(String comment) {
		this.comment = comment;
	}

}
