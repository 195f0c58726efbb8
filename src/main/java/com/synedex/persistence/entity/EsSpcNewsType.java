/*
 * Maps one row of es_spc_newstype onto four String fields keyed by typeid, with a getter and
 * setter for each and a clone() that copies through super.clone().
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

@Entity(name = "es_spc_newstype")
public class EsSpcNewsType extends BaseEntity implements Serializable,Cloneable {
	private static final long serialVersionUID = 2771520536458495846L;
	
	@Column(comment = "栏目id",name = "typeid")
	@ID
	private String  typeid;
	@Column(comment = "类别名称",name = "typename")
	private String  typename;
	/**
	 * Stored as text, so sorting on it compares characters: "10" comes before "9" unless values
	 * are padded to equal width.
	 */
	@Column(comment = "排序值",name = "orderVal")
	private String  orderval;
	/**
	 * A String code with no numeric form kept, so compare it as text, e.g. "1".equals(showtmp).
	 */
	@Column(comment = "0列表类，1大图类，2视频类",name = "showtmp")
	private String  showtmp;
	/**
	 * Prints the trace and returns null when super.clone() throws CloneNotSupportedException.
	 */
	public EsSpcNewsType clone(){
		EsSpcNewsType ESC = null;
		try {
			ESC = (EsSpcNewsType)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return ESC;
	}
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	public String getTypename() {
		return typename;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
	public String getOrderval() {
		return orderval;
	}
	public void setOrderval(String orderval) {
		this.orderval = orderval;
	}
	public String getShowtmp() {
		return showtmp;
	}
	public void setShowtmp(String showtmp) {
		this.showtmp = showtmp;
	}
	
}
