/*
 * Holds one row of es_spi_insurance_orderquote, a single company's quote against a trial request.
 * It refers to that request through the insuranceID column, the same column name EsSpiInsurance
 * uses as its key. Only id is marked @ID, so nothing in this class limits how many quote rows
 * carry the same insuranceid.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 
 *<p>Title：EsSpiInsuranceOrderquote</p>
 *<p>Description：保险试算 -- 4s or 保险 报价表</p>
 */
@Entity(name="es_spi_insurance_orderquote")
public class EsSpiInsuranceOrderquote extends BaseEntity implements Serializable,Cloneable{
	@Column(comment="主键",name="id")	
	@ID
	private String id;
	
	private static final long serialVersionUID = 2771520536458495846L;
	@Column(comment="试算申请单id",name="insuranceID")	
	private String insuranceid;
	
	@Column(comment="保险公司名称",name="companyname")	
	private String companyname;
	
	/**
	 * Price is kept as a String, so callers must parse it before comparing or summing quotes. The
	 * memo below holds the breakdown as free text.
	 */
	@Column(comment="报价",name="price")	
	private String price;
	
	@Column(comment="报价明细",name="memo")	
	private String memo;

	/**
	 * default constructor
	 */
	public EsSpiInsuranceOrderquote(){
		
	}
	
  public EsSpiInsuranceOrderquote clone(){ 
	  EsSpiInsuranceOrderquote o = null;
		try {
			// Shallow copy via super.clone. All fields are Strings, so copy and original stay
			// independent. On CloneNotSupportedException, null is returned after printing the
			// trace.
			o = (EsSpiInsuranceOrderquote) super.clone();			
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
   }

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}


	public String getInsuranceid() {
		return insuranceid;
	}


	public void setInsuranceid(String insuranceid) {
		this.insuranceid = insuranceid;
	}
	
	  
	  
}
