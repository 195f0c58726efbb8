/*
 * Represents one row of es_spp_package, a service package keyed by pkgId. Prices and the mileage
 * range are stored as Strings, so any arithmetic or range check happens in callers. Rows of
 * EsSppPackageitems carry a pkgID column matching this key, and shopid uses the same column name
 * as the key of EsSppShopinfo. shopname is marked @Transient and is filled only by whoever calls
 * setShopname.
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
 *<p>Title：EsSppPackage</p>
 *<p>Description：服务套餐信息</p>
 */
@Entity(name="es_spp_package")
public class EsSppPackage extends BaseEntity implements Serializable,Cloneable{
	
	@Column(comment="主键",name="pkgId")	
	@ID
	private String pkgid;
	
	private static final long serialVersionUID = 2771520536458495846L;
	
	@Column(comment="套餐名称",name="pkgName")	
	private String pkgname;
	
	/**
	 * The annotation labels this the original price and realprice the actual price. Neither is
	 * compared with or derived from the other in this class.
	 */
	@Column(comment="原价",name="ognlPrice")	
	private String ognlprice;
	
	@Column(comment="实际价格(真正价格)",name="realPrice")	
	private String realprice;
	
	/**
	 * repkmbegin and repkmend bound the mileage range as unparsed Strings. Nothing here checks
	 * that begin is at most end, and comparing them as text would put "9000" after "10000".
	 */
	@Column(comment="适用里程起",name="repKmBegin")	
	private String repkmbegin;
	
	@Column(comment="适用里程止",name="repKmEnd")	
	private String repkmend;

	@Column(comment="介绍",name="memo")
	private String memo;
	
	@Column(comment="4s店ID",name="shopid")
	private String shopid;
	
	@Transient
	@Column(comment="4s店名称",name="shopname")
	private String shopname;
	
	/**
	 * default constructor
	 */
	public EsSppPackage(){
		
	}
	
  /**
   * Shallow copy through super.clone. Returns null after a printed trace if cloning fails.
   */
  public EsSppPackage clone(){ 
	  EsSppPackage o = null;
		try {
			o = (EsSppPackage) super.clone();			
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
   }

	public String getPkgid() {
		return pkgid;
	}

	public void setPkgid(String pkgid) {
		this.pkgid = pkgid;
	}

	public String getPkgname() {
		return pkgname;
	}

	public void setPkgname(String pkgname) {
		this.pkgname = pkgname;
	}

	public String getOgnlprice() {
		return ognlprice;
	}

	public void setOgnlprice(String ognlprice) {
		this.ognlprice = ognlprice;
	}

	public String getRealprice() {
		return realprice;
	}

	public void setRealprice(String realprice) {
		this.realprice = realprice;
	}

	public String getRepkmbegin() {
		return repkmbegin;
	}

	public void setRepkmbegin(String repkmbegin) {
		this.repkmbegin = repkmbegin;
	}

	public String getRepkmend() {
		return repkmend;
	}

	public void setRepkmend(String repkmend) {
		this.repkmend = repkmend;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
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
	
	  
}
