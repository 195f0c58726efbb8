/*
 * Represents one line of a repair order in table es_spr_workorder_items, keyed by oiid: a service
 * item or part with its name, price, id and type, the kind of work and the person in charge. Each
 * line points back to its order through workorderid, which is stored under the same column name,
 * workOrderId, as the order's key, and also keeps the car id. All fields are stored columns held
 * as strings, with plain accessors and a clone that returns null on failure.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 维修订单明细项
 */

@Entity(name="es_spr_workorder_items")
public class EsSprWorkorderItems extends BaseEntity implements Serializable ,Cloneable 
{

	/**
	 * Returns super.clone() or, after printing the stack trace of a CloneNotSupportedException,
	 * null.
	 */
	public EsSprWorkorderItems clone()
	{
		EsSprWorkorderItems o=null;
		try{
			o=(EsSprWorkorderItems)super.clone();
		}catch(CloneNotSupportedException  e)
		{
			e.printStackTrace();
		}
		return o;
	}

	private static final long serialVersionUID = 2771520536458495846L;
	
	@ID
    @Column(comment = "主键", name = "oiid")
	private String oiid;
    
	/**
	 * 车辆id
	 */
	@Column(comment = "车辆id", name = "carid")
	private String carid;
	
	/**
	 * 维修订单id
	 */
	@Column(comment = "维修订单id", name = "workOrderId")
	private String workorderid;
	
	/**
	 * 维修服务项目名称或品名
	 */
	@Column(comment = "服务项目名称或品名", name = "itemName")
	private String itemname;

	/**
	 * 维修服务小项价格
	 */
	@Column(comment = "维修服务小项价格", name = "itemprice")
	private String itemprice;
	/**
	 * 维修服务小项或配件id
	 */
	@Column(comment = "维修服务小项", name = "itemid")
	private String itemid;
	/**
	 * 小项类别
	 */
	@Column(comment = "小项类别", name = "itemtype")
	private String itemtype;
	/**
	 * 工种
	 */
	@Column(comment = "工种", name = "work")
	private String work;
	/**
	 * 主修员
	 */
	@Column(comment = "主修员", name = "charge")
	private String charge;

	public String getOiid() {
		return oiid;
	}

	public void setOiid(String oiid) {
		this.oiid = oiid;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getWorkorderid() {
		return workorderid;
	}

	public void setWorkorderid(String workorderid) {
		this.workorderid = workorderid;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getItemprice() {
		return itemprice;
	}

	/**
	 * The price is text, so totalling the lines of an order means parsing each value first.
	 */
	public void setItemprice(String itemprice) {
		this.itemprice = itemprice;
	}

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getItemtype() {
		return itemtype;
	}

	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}

	public String getWork() {
		return work;
	}

	public void setWork(String work) {
		this.work = work;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}
}
