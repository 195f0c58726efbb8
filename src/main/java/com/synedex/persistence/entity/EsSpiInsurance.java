/*
 * Holds one row of es_spi_insurance, an insurance trial-quote request for a car, as a mutable bean
 * whose columns are all Strings. The @Column and @ID annotations name the table columns, and each
 * field has a plain getter and setter that stores and returns the value with no checks. Rows of
 * EsSpiInsuranceOrderquote carry the same insuranceID column name. Every field is null after the
 * no-argument constructor, and clone gives a field-by-field copy.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 
 *<p>Title：EsSpiInsurance</p>
 *<p>Description：保险试算车辆信息</p>
 */
@Entity(name="es_spi_insurance")
public class EsSpiInsurance extends BaseEntity implements Serializable,Cloneable{
	@Column(comment="试算申请单id",name="insuranceID")	
	@ID
	private String insuranceid;//试算申请单id
	
	/**
	 * Fixed serial version shared with the other entities. Changing it makes instances serialized
	 * before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 2771520536458495846L;
	@Column(comment="试算车辆id",name="carid")	
	private String carid;
	
	@Column(comment="试算用户id",name="memberid")	
	private String memberid;
	
	/**
	 * Submission time is kept as a String with no format enforced here, so any parsing or ordering
	 * is up to callers.
	 */
	@Column(comment="提交时间",name="ctime")	
	private String ctime;
	
	/**
	 * Quote status is a free String, and this class checks it against no set of allowed values.
	 */
	@Column(comment="报价状态",name="status")	
	private String status;
	
	/**
	 * From here to exctpinsurance, each coverage field holds one coverage entry as an unparsed
	 * String. Each is null until set, and the class neither validates them nor relates them to
	 * each other.
	 */
	@Column(comment="交强险",name="cominsurance")	
	private String cominsurance;
	
	@Column(comment="三者",name="tpinsurance")	
	private String tpinsurance;
	
	@Column(comment="车身划痕",name="scrtpinsurance")	
	private String scrtpinsurance;
	
	@Column(comment="涉水",name="wadtpinsurance")	
	private String wadtpinsurance;
	@Column(comment="盗抢",name="robtpinsurance")	
	private String robtpinsurance;
	
	@Column(comment="车上成员",name="memtpinsurance")	
	private String memtpinsurance;
	@Column(comment="单独玻璃",name="glatpinsurance")	
	private String glatpinsurance;
	
	@Column(comment="自燃",name="comtpinsurance")	
	private String comtpinsurance;
	@Column(comment="不计免赔",name="exctpinsurance")	
	private String exctpinsurance;


	/**
	 * default constructor
	 */
	public EsSpiInsurance(){
		
	}
	
  /**
   * Copies through super.clone. The fields declared here are all immutable Strings, so setting a
   * field on the copy does not affect the original.
   */
  public EsSpiInsurance clone(){ 
		EsSpiInsurance o = null;
		try {
			o = (EsSpiInsurance) super.clone();			
		} catch (CloneNotSupportedException e) {
			// On CloneNotSupportedException the trace is printed and o stays null, so callers get
			// null rather than an exception.
			e.printStackTrace();
		}
		return o;
   }


	public String getCarid() {
		return carid;
	}


	public void setCarid(String carid) {
		this.carid = carid;
	}


	public String getMemberid() {
		return memberid;
	}


	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}


	public String getCtime() {
		return ctime;
	}


	public void setCtime(String ctime) {
		this.ctime = ctime;
	}


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public String getCominsurance() {
		return cominsurance;
	}


	public void setCominsurance(String cominsurance) {
		this.cominsurance = cominsurance;
	}


	public String getTpinsurance() {
		return tpinsurance;
	}


	public void setTpinsurance(String tpinsurance) {
		this.tpinsurance = tpinsurance;
	}


	public String getScrtpinsurance() {
		return scrtpinsurance;
	}


	public void setScrtpinsurance(String scrtpinsurance) {
		this.scrtpinsurance = scrtpinsurance;
	}


	public String getWadtpinsurance() {
		return wadtpinsurance;
	}


	public void setWadtpinsurance(String wadtpinsurance) {
		this.wadtpinsurance = wadtpinsurance;
	}


	public String getRobtpinsurance() {
		return robtpinsurance;
	}


	public void setRobtpinsurance(String robtpinsurance) {
		this.robtpinsurance = robtpinsurance;
	}


	public String getMemtpinsurance() {
		return memtpinsurance;
	}


	public void setMemtpinsurance(String memtpinsurance) {
		this.memtpinsurance = memtpinsurance;
	}


	public String getGlatpinsurance() {
		return glatpinsurance;
	}


	public void setGlatpinsurance(String glatpinsurance) {
		this.glatpinsurance = glatpinsurance;
	}


	public String getComtpinsurance() {
		return comtpinsurance;
	}


	public void setComtpinsurance(String comtpinsurance) {
		this.comtpinsurance = comtpinsurance;
	}


	public String getExctpinsurance() {
		return exctpinsurance;
	}


	public void setExctpinsurance(String exctpinsurance) {
		this.exctpinsurance = exctpinsurance;
	}


	public String getInsuranceid() {
		return insuranceid;
	}


	public void setInsuranceid(String insuranceid) {
		this.insuranceid = insuranceid;
	}
	  
}
