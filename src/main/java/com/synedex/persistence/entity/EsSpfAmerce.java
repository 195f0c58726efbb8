/*
 * Maps one row of es_spf_amerce keyed by aid and linked to a car through carid. None of the column
 * annotations carry a comment, so the field names and the getters and setters are the only
 * description here. clone returns a shallow copy whose String fields are shared with the source.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

@Entity(name="es_spf_amerce")
public class EsSpfAmerce extends BaseEntity implements Serializable,Cloneable{
    
	private static final long serialVersionUID = 2771520536458495846L;
	
	@ID
	@Column(name = "aid",comment  = "")
	private String aid;
	
	@Column(name = "carid",comment  = "")
	private String carid;
	
	@Column(name = "city",comment  = "")
	private String city;
	
	@Column(name = "hphm",comment  = "")
	private String hphm;
	
	@Column(name = "hpzl",comment  = "")
	private String hpzl;
	
	@Column(name = "engineno",comment  = "")
	private String engineno;
	
	@Column(name = "classno",comment  = "")
	private String classno;
	
	/**
	 * totalscore, totalmoney and fcount are Strings, so a value such as "12" must be parsed by
	 * callers before any arithmetic; nothing here checks that they are numeric.
	 */
	@Column(name = "totalscore",comment  = "")
	private String totalscore;
	
	@Column(name = "totalmoney",comment  = "")
	private String totalmoney;
	
	@Column(name = "fcount",comment  = "")
	private String fcount;
	
	@Column(name = "udate",comment  = "")
	private String udate;

	/**
	 * Copies the fields through Object.clone; null is returned, after printing the trace, if
	 * CloneNotSupportedException is raised.
	 */
	@Override
	public EsSpfAmerce clone(){
		EsSpfAmerce es=null;
		try{
			 es=(EsSpfAmerce) super.clone();
		}catch(CloneNotSupportedException e ){
			e.printStackTrace();
			es=null;
		}
		return es;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getHphm() {
		return hphm;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public String getHpzl() {
		return hpzl;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public String getEngineno() {
		return engineno;
	}

	public void setEngineno(String engineno) {
		this.engineno = engineno;
	}

	public String getClassno() {
		return classno;
	}

	public void setClassno(String classno) {
		this.classno = classno;
	}

	public String getTotalscore() {
		return totalscore;
	}

	public void setTotalscore(String totalscore) {
		this.totalscore = totalscore;
	}

	public String getTotalmoney() {
		return totalmoney;
	}

	public void setTotalmoney(String totalmoney) {
		this.totalmoney = totalmoney;
	}

	public String getFcount() {
		return fcount;
	}

	public void setFcount(String fcount) {
		this.fcount = fcount;
	}

	public String getUdate() {
		return udate;
	}

	/**
	 * Keeps the date text exactly as passed; no format is applied or checked.
	 */
	public void setUdate(String udate) {
		this.udate = udate;
	}

	
	
	
}
