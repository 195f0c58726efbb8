/*
 * Maps one row of es_spc_news_attr onto six String fields keyed by attrid, each with a getter and
 * setter. The infoid field uses the same column name as the key of EsSpcNews. Because infoid is
 * not the @ID here, several attachment rows can hold one news id. clone() copies an instance via
 * super.clone().
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

@Entity(name = "es_spc_news_attr")
public class EsSpcNewsAttr extends BaseEntity implements Serializable,Cloneable {
	private static final long serialVersionUID = 2771520536458495846L;
	
	@Column(comment = "附件id",name = "attrId")
	@ID
	private String  attrid;
	@Column(comment = "附件类别",name = "attrType")
	private String  attrtype;
	@Column(comment = "资讯id",name = "infoid")
	private String  infoid;
	@Column(comment = "附件URL",name = "attrURL")
	private String  attrurl;
	/**
	 * The size is held as text, so a total over several attachments needs each value parsed before
	 * adding.
	 */
	@Column(comment = "附件大小",name = "attrSize")
	private String  attrsize;
	/**
	 * The order value is a String, so ordering as text puts "10" ahead of "2".
	 */
	@Column(comment = "排序值",name = "orderVal")
	private String  orderval;
	/**
	 * Gives back null, after printing the trace, when super.clone() throws
	 * CloneNotSupportedException.
	 */
	public EsSpcNewsAttr clone(){
		EsSpcNewsAttr ESC = null;
		try {
			ESC = (EsSpcNewsAttr)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return ESC;
	}
	public String getAttrid() {
		return attrid;
	}
	public void setAttrid(String attrid) {
		this.attrid = attrid;
	}
	public String getAttrtype() {
		return attrtype;
	}
	public void setAttrtype(String attrtype) {
		this.attrtype = attrtype;
	}
	public String getAttrurl() {
		return attrurl;
	}
	public void setAttrurl(String attrurl) {
		this.attrurl = attrurl;
	}
	public String getAttrsize() {
		return attrsize;
	}
	public void setAttrsize(String attrsize) {
		this.attrsize = attrsize;
	}
	public String getOrderval() {
		return orderval;
	}
	public void setOrderval(String orderval) {
		this.orderval = orderval;
	}
	public String getInfoid() {
		return infoid;
	}
	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}
	
	
	
}
