/*
 * Represents one row of the ES_SPP_partner table, a partner merchant keyed by pid. Brands are held
 * as two separate unsplit Strings, brandids and brandnames. Location is kept as gpsx (longitude)
 * and gpsy (latitude) in text form. shoptypename and distance are marked @Transient; they carry
 * whatever a caller sets and stay null otherwise. All accessors store and return values unchanged.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.annotation.Transient;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 
 *<p>Title：EsSppPartner</p>
 *<p>Description：合作商-商户</p>
 */
@Entity(name="ES_SPP_partner")
public class EsSppPartner extends BaseEntity implements Serializable,Cloneable{
	
	@Column(comment="主键",name="pid")	
	@ID
	private String pid;
	
	private static final long serialVersionUID = 2771520536458495846L;
	@Column(comment="合作商户名称",name="PartnerName")	
	private String partnername;
	
	@Column(comment="图标路径",name="imgpath")	
	private String imgpath;
	
	/**
	 * Held as one unsplit String. Any separator inside it, and any pairing with brandnames, is
	 * handled by callers rather than by this class.
	 */
	@Column(comment="品牌编号串",name="BRANDIDS")	
	private String brandids;
	
	@Column(comment="品牌名称",name="BRANDNAMES")	
	private String brandnames;
	
	@Column(comment="商户类型",name="SHOPTYPE")	
	private String shoptype;
	
	/**
	 * Coordinates are kept as text. Code computing a distance must parse both values and deal with
	 * null or empty ones itself.
	 */
	@Column(comment="经度",name="GPSX")	
	private String gpsx;
	
	@Column(comment="纬度",name="GPSY")	
	private String gpsy;
	@Column(comment="电话",name="tel")	
	private String tel;
	
	@Column(comment="说明",name="memo")	
	private String memo;
	
	@Column(comment="地址",name="addr")	
	private String addr;
	
	@Column(comment="商户类型名",name="shoptypename")	
	@Transient
	private String shoptypename;

	/**
	 * distance is a String, so sorting partners by it as text would put "12.5" before "9.1";
	 * convert to a number first.
	 */
	@Column(comment="与商户距离",name="distance")	
	@Transient
	private String distance;  //商户距离    仅做查询结果中显示
	/**
	 * default constructor
	 */
	public EsSppPartner(){
		
	}
	
  /**
   * Shallow copy through super.clone. Because the fields are immutable Strings, the copy is
   * independent. If cloning fails, null comes back after a printed trace.
   */
  public EsSppPartner clone(){ 
	  EsSppPartner o = null;
		try {
			o = (EsSppPartner) super.clone();			
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
   }

public String getDistance() {
	return distance;
}

public void setDistance(String distance) {
	this.distance = distance;
}

public String getShoptypename() {
	return shoptypename;
}

public void setShoptypename(String shoptypename) {
	this.shoptypename = shoptypename;
}

public String getTel() {
	return tel;
}

public void setTel(String tel) {
	this.tel = tel;
}

public String getAddr() {
	return addr;
}

public void setAddr(String addr) {
	this.addr = addr;
}

public String getMemo() {
	return memo;
}

public void setMemo(String memo) {
	this.memo = memo;
}

public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPartnername() {
		return partnername;
	}

	public void setPartnername(String partnername) {
		this.partnername = partnername;
	}

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public String getBrandids() {
		return brandids;
	}

	public void setBrandids(String brandids) {
		this.brandids = brandids;
	}

	public String getBrandnames() {
		return brandnames;
	}

	public void setBrandnames(String brandnames) {
		this.brandnames = brandnames;
	}

	public String getShoptype() {
		return shoptype;
	}

	public void setShoptype(String shoptype) {
		this.shoptype = shoptype;
	}

	public String getGpsx() {
		return gpsx;
	}

	public void setGpsx(String gpsx) {
		this.gpsx = gpsx;
	}

	public String getGpsy() {
		return gpsy;
	}

	public void setGpsy(String gpsy) {
		this.gpsy = gpsy;
	}
	
	  
}
