/*
 * Stores one row of es_spp_packageitems, a single item inside a service package, keyed by
 * pkgItemID. It refers to its package through the pkgID column, matching the key of EsSppPackage.
 * pkgid is not the key here, so many items can share one package.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 
 *<p>Title：EsSppPackageitems</p>
 */
@Entity(name="es_spp_packageitems")
public class EsSppPackageitems extends BaseEntity implements Serializable,Cloneable{
	
	@Column(comment="主键",name="pkgItemID")	
	@ID
	private String pkgitemid;
	
	private static final long serialVersionUID = 2771520536458495846L;
	
	@Column(comment="套餐id",name="pkgID")	
	private String pkgid;
	
	@Column(comment="服务项目名称或品名",name="itemName")	
	private String itemname;
	
	/**
	 * Reference price as a String. The package's own price fields are stored separately and are
	 * not summed from these items in this class.
	 */
	@Column(comment="项目参考价格",name="itemPrice")	
	private String itemPrice;
	
	@Column(comment="参考图片",name="img")	
	private String img;
	

	/**
	 * default constructor
	 */
	public EsSppPackageitems(){
		
	}
	
  /**
   * Shallow copy via super.clone. Returns null after printing the trace if cloning fails.
   */
  public EsSppPackageitems clone(){ 
	  EsSppPackageitems o = null;
		try {
			o = (EsSppPackageitems) super.clone();			
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
   }

	public String getPkgitemid() {
		return pkgitemid;
	}

	public void setPkgitemid(String pkgitemid) {
		this.pkgitemid = pkgitemid;
	}

	public String getPkgid() {
		return pkgid;
	}

	public void setPkgid(String pkgid) {
		this.pkgid = pkgid;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice(String itemPrice) {
		this.itemPrice = itemPrice;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
	
	  
}
