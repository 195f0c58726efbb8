/*
 * Stores one row of es_spp_shopinfo, a shop record keyed by shopid. EsSppPackage and EsSppShopuser
 * carry a shopid column of the same name. Location is gisx (longitude) and gisy (latitude) as
 * Strings, and brandid holds the sold brand; this class does no parsing or validation. Every field
 * starts null and changes only through its setter.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 
 *<p>Title：EsSppShopinfo</p>
 *<p>Description：4s店信息</p>
 */
@Entity(name="es_spp_shopinfo")
public class EsSppShopinfo extends BaseEntity implements Serializable,Cloneable{
	
	@Column(comment="shopid",name="shopid")	
	@ID
	private String shopid;
	
	private static final long serialVersionUID = 2771520536458495846L;
	@Column(comment="4s店名称",name="shopname")	
	private String shopname;
	
	/**
	 * Coordinates are text, as in EsSppPartner, but under the column names gisx and gisy rather
	 * than GPSX and GPSY. Code that handles both entities must read the matching getters.
	 */
	@Column(comment="经度",name="gisx")	
	private String gisx;
	
	@Column(comment="纬度",name="gisy")	
	private String gisy;
	
	@Column(comment="地址",name="address")	
	private String address;
	
	@Column(comment="联系人",name="contuser")	
	private String contuser;
	
	@Column(comment="联系电话",name="tel")	
	private String tel;
	
	@Column(comment="简介",name="memo")	
	private String memo;
	
	@Column(comment="图标路径",name="imgpath")	
	private String imgpath;
	
	/**
	 * A single brandid column, where EsSppPartner keeps a brandids string instead. Nothing here
	 * splits or checks the value.
	 */
	@Column(comment="销售品牌",name="brandid")	
	private String brandid;
	/**
	 * City is free text. Matching shops by city depends on callers writing it consistently, since
	 * no normalization happens here.
	 */
	@Column(comment="所在城市",name="city")	
	private String city;
	/**
	 * default constructor
	 */
	public EsSppShopinfo(){
		
	}
	
  /**
   * Shallow copy through super.clone. The String fields make the copy independent, and a failure
   * yields null after a printed trace.
   */
  public EsSppShopinfo clone(){ 
	  EsSppShopinfo o = null;
		try {
			o = (EsSppShopinfo) super.clone();			
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
   }

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getGisx() {
		return gisx;
	}

	public void setGisx(String gisx) {
		this.gisx = gisx;
	}

	public String getGisy() {
		return gisy;
	}

	public void setGisy(String gisy) {
		this.gisy = gisy;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContuser() {
		return contuser;
	}

	public void setContuser(String contuser) {
		this.contuser = contuser;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public String getBrandid() {
		return brandid;
	}

	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
		  
}
