/*
 * Maps one row of es_spc_shop_car_real, pairing a shopid with a carid under its own scId key. All
 * three values are plain Strings passed straight through the accessors, and clone yields a shallow
 * copy.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 4s店车辆关联实体类
 */
@Entity(name="es_spc_shop_car_real")
public class EsSpcShopCarReal extends BaseEntity implements Serializable,Cloneable{

	private static final long serialVersionUID = 2771520536458495846L;
	
	@ID
	@Column(name = "scId",comment  = "主键")
	private String scId;
	
	@Column(name = "shopid",comment  = "所属4s店")
	private String shopid;
	
	@Column(name = "carid",comment  = "车辆id")
	private String carid;


	
	/**
	 * Same shallow copy as the other entities: the Strings are shared, and null comes back if
	 * cloning raises CloneNotSupportedException.
	 */
	@Override
	public EsSpcShopCarReal clone(){
		EsSpcShopCarReal es=null;
		try{
			 es=(EsSpcShopCarReal) super.clone();
		}catch(CloneNotSupportedException e ){
			e.printStackTrace();
			es=null;
		}
		return es;
	}

	public String getScId() {
		return scId;
	}

	public void setScId(String scId) {
		this.scId = scId;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}
	
	


	
}
