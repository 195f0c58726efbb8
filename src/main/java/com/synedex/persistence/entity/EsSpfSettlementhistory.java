/*
 * Maps one row of es_spf_settlementhistory keyed by settid, holding a shopid, a time and an
 * amount, all as Strings. EsSpcSettlement also has a settid field, but neither class refers to the
 * other in code, so any link between them is kept by callers.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

@Entity(name="es_spf_settlementhistory")
public class EsSpfSettlementhistory extends BaseEntity implements Serializable,Cloneable{

	private static final long serialVersionUID = 2771520536458495846L;
	
	@ID
	@Column(name = "settid",comment  = "结算id")
	private String settid;
	
	@Column(name = "shopid",comment  = "4s店id")
	private String shopid;
	
	@Column(name = "sttime",comment  = "结算时间")
	private String sttime;
	
	@Column(name = "amount",comment  = "结算金额")
	private String amount;
	
	
	
	/**
	 * Shallow copy through Object.clone; fields are shared Strings, and null is returned if
	 * CloneNotSupportedException is raised.
	 */
	@Override
	public EsSpfSettlementhistory clone(){
		EsSpfSettlementhistory es=null;
		try{
			 es=(EsSpfSettlementhistory) super.clone();
		}catch(CloneNotSupportedException e ){
			e.printStackTrace();
			es=null;
		}
		return es;
	}

	public String getSettid() {
		return settid;
	}

	public void setSettid(String settid) {
		this.settid = settid;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getSttime() {
		return sttime;
	}

	public void setSttime(String sttime) {
		this.sttime = sttime;
	}



	public String getAmount() {
		return amount;
	}

	/**
	 * Stores the amount text unchanged; null or non-numeric input is accepted as is.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	
}
