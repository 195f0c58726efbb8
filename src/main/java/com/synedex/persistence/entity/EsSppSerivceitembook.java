/*
 * Holds one row of es_spp_serivceitembook, a bookable sub-item keyed by bookitemid. itype
 * separates service from material using the codes given in its column comment, but any String is
 * stored without checking. price and img are kept unparsed. jp1, jp2 and jp3 are three independent
 * String columns, with no ordering or fallback between them here.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 
 *<p>Title：EsSppSerivceitembook</p>
 *<p>Description：多项目预订信息</p>
 */
@Entity(name="es_spp_serivceitembook")
public class EsSppSerivceitembook extends BaseEntity implements Serializable,Cloneable{
	
	@Column(comment="itemid",name="bookitemid")	
	@ID
	private String bookitemid;
	
	private static final long serialVersionUID = 2771520536458495846L;
	
	@Column(comment="小项名称",name="bookitemname")	
	private String bookitemname;
	
	/**
	 * Per the column comment, "0" means service and "1" means material. No other value is
	 * rejected, so a caller switching on itype needs a default branch.
	 */
	@Column(comment="类别0服务1物料",name="itype")	
	private String itype;
	
	/**
	 * Price is text. Parse it before any arithmetic, and expect null until it is set.
	 */
	@Column(comment="价格",name="price")	
	private String price;
	
	@Column(comment="产品图片",name="img")	
	private String img;
	
	@Column(comment="产品简拼1",name="jp1")	
	private String jp1;
	

	@Column(comment="产品简拼2",name="jp2")	
	private String jp2;
	
	@Column(comment="产品简拼3",name="jp3")	
	private String jp3;

	
	/**
	 * default constructor
	 */
	public EsSppSerivceitembook(){
		
	}
	
  /**
   * Shallow copy via super.clone. Returns null after a printed trace on
   * CloneNotSupportedException.
   */
  public EsSppSerivceitembook clone(){ 
	  EsSppSerivceitembook o = null;
		try {
			o = (EsSppSerivceitembook) super.clone();			
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
   }

	public String getBookitemid() {
		return bookitemid;
	}

	public void setBookitemid(String bookitemid) {
		this.bookitemid = bookitemid;
	}

	public String getBookitemname() {
		return bookitemname;
	}

	public void setBookitemname(String bookitemname) {
		this.bookitemname = bookitemname;
	}

	public String getItype() {
		return itype;
	}

	public void setItype(String itype) {
		this.itype = itype;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getJp1() {
		return jp1;
	}

	public void setJp1(String jp1) {
		this.jp1 = jp1;
	}

	public String getJp2() {
		return jp2;
	}

	public void setJp2(String jp2) {
		this.jp2 = jp2;
	}

	public String getJp3() {
		return jp3;
	}

	public void setJp3(String jp3) {
		this.jp3 = jp3;
	}
	
	  
}
