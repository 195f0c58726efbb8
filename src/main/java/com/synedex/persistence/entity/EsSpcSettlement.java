/*
 * Maps one settlement record onto the es_spc_settlement table through the framework's @Entity and
 * @Column annotations, with id as the @ID key. Every column is held as a String, including amount
 * and the two timestamps. The class does no parsing or checking. It only carries values between
 * the persistence layer and callers through pass-through getters and setters, and clone gives a
 * shallow copy when a detached instance is needed.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 结算实体类
 */
@Entity(name="es_spc_settlement")
public class EsSpcSettlement extends BaseEntity implements Serializable,Cloneable{

	/**
	 * Fixes the serialized form's version; changing it makes instances serialized under the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 2771520536458495846L;
	
	@ID
	@Column(name = "id",comment  = "主键")
	private String id;
	
	@Column(name = "shopid",comment  = "4s店id")
	private String shopid;
	
	@Column(name = "settype",comment  = "结算类别")
	private String settype;
	
	@Column(name = "orderid",comment  = "维修单id/保养单id")
	private String orderid;
	
	@Column(name = "amount",comment  = "金额")
	private String amount;
	
	@Column(name = "setstatus",comment  = "结算状态")
	private String setstatus;
	
	@Column(name = "settime",comment  = "结算时间")
	private String settime;
	
	@Column(name = "opeuserid",comment  = "操作人")
	private String opeuserid;
	
	@Column(name = "opetime",comment  = "操作时间")
	private String opetime;
	
	@Column(name = "settid",comment  = "结算id")
	private String settid;
	
	/**
	 * Copies every field through Object.clone, and since all fields are immutable Strings the copy
	 * shares no changeable state with the original. If CloneNotSupportedException is raised, the
	 * trace is printed and null is returned instead of an exception, so callers must handle a null
	 * result.
	 */
	@Override
	public EsSpcSettlement clone(){
		EsSpcSettlement es=null;
		try{
			 es=(EsSpcSettlement) super.clone();
		}catch(CloneNotSupportedException e ){
			e.printStackTrace();
			es=null;
		}
		return es;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getShopid() {
		return shopid;
	}


	public void setShopid(String shopid) {
		this.shopid = shopid;
	}


	public String getSettype() {
		return settype;
	}


	public void setSettype(String settype) {
		this.settype = settype;
	}


	public String getOrderid() {
		return orderid;
	}


	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}


	public String getAmount() {
		return amount;
	}


	/**
	 * Stores the text exactly as given, including null or a value that is not a number; nothing
	 * here converts, rounds or checks it.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}


	public String getSetstatus() {
		return setstatus;
	}


	public void setSetstatus(String setstatus) {
		this.setstatus = setstatus;
	}


	public String getSettime() {
		return settime;
	}


	public void setSettime(String settime) {
		this.settime = settime;
	}


	public String getOpeuserid() {
		return opeuserid;
	}


	public void setOpeuserid(String opeuserid) {
		this.opeuserid = opeuserid;
	}


	public String getOpetime() {
		return opetime;
	}


	public void setOpetime(String opetime) {
		this.opetime = opetime;
	}


	public String getSettid() {
		return settid;
	}


	public void setSettid(String settid) {
		this.settid = settid;
	}
	
	
}
