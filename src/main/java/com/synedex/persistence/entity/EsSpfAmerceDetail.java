/*
 * Maps one itemised row of es_spfamercedetail keyed by spfid and tied to a car by carid. The row
 * holds a date, area, act, code, fen, money, handled and query date, all as Strings. Nothing is
 * parsed or validated, so fen and money stay text until a caller converts them.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

@Entity(name="es_spf_amercedetail")
public class EsSpfAmerceDetail extends BaseEntity implements Serializable,Cloneable{
	
	private static final long serialVersionUID = 2771520536458495846L;
	
	@ID
	@Column(name = "spfid",comment  = "spfid")
	private String spfid;
	
	@Column(name = "carid",comment  = "车辆")
	private String carid;
	
	@Column(name = "sfdate",comment  = "违章时间")
	private String sfdate;
	
	@Column(name = "area",comment  = "违章地址")
	private String area;
	
	@Column(name = "act",comment  = "违章地址")
	private String act;
	
	@Column(name = "code",comment  = "代码")
	private String code;
	
	@Column(name = "fen",comment  = "扣分")
	private String fen;
	
	@Column(name = "money",comment  = "fak")
	private String money;
	
	/**
	 * handled is free text; no value set is defined here, so whatever the caller stores is kept.
	 */
	@Column(name = "handled",comment  = "处理")
	private String handled;
	
	/**
	 * qdate is separate from sfdate: the column comments label one as the query time and the other
	 * as the event time, and both are unparsed Strings.
	 */
	@Column(name = "qdate",comment  = "查询时间")
	private String qdate;

	
	
	/**
	 * Shallow copy via Object.clone; null is returned if CloneNotSupportedException is raised.
	 */
	@Override
	public EsSpfAmerceDetail clone(){
		EsSpfAmerceDetail es=null;
		try{
			 es=(EsSpfAmerceDetail) super.clone();
		}catch(CloneNotSupportedException e ){
			e.printStackTrace();
			es=null;
		}
		return es;
	}

	public String getSpfid() {
		return spfid;
	}

	public void setSpfid(String spfid) {
		this.spfid = spfid;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getSfdate() {
		return sfdate;
	}

	public void setSfdate(String sfdate) {
		this.sfdate = sfdate;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFen() {
		return fen;
	}

	public void setFen(String fen) {
		this.fen = fen;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getHandled() {
		return handled;
	}

	public void setHandled(String handled) {
		this.handled = handled;
	}

	public String getQdate() {
		return qdate;
	}

	public void setQdate(String qdate) {
		this.qdate = qdate;
	}
	
	
	
	
}
