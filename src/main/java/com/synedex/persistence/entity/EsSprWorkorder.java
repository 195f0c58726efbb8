/*
 * Holds one vehicle service order stored in table es_spr_workorder and keyed by workorderid;
 * repair and maintenance orders share this shape and are told apart by servicetype. It links the
 * car, owner, shop, time slot, package and work station by id. It also keeps the intake record
 * (arrival and exit time, mileage, fuel gauge, contact person), the work and payment states and
 * the money amounts, all as strings. Six fields are marked @Transient and carry readable values
 * beside the stored ids: the package, shop and slot names, and the chassis, plate and engine
 * numbers. Besides getters and setters, the class offers a clone that returns null on failure.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.annotation.Transient;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 记录车辆预约维修单（含保养预约）
 * <p>
 * 维修订单和保养订单共用此结构，
 * 以servicetype字段区分。
 */

@Entity(name="es_spr_workorder")
public class EsSprWorkorder extends BaseEntity implements Serializable ,Cloneable{
   
	/**
	 * Copies the order through super.clone(); a CloneNotSupportedException is printed and
	 * swallowed, leaving null as the result, so a caller that uses the copy without a check fails
	 * with NullPointerException.
	 */
	public EsSprWorkorder clone() {
		EsSprWorkorder o = null;
		try {
			o = (EsSprWorkorder) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	/**
	 * Fixed serialization id; keeping this value unchanged lets serialized orders still be read
	 * after compatible changes to the class.
	 */
	private static final long serialVersionUID = 2771520536458495846L;
	/**
	 * 预约套餐
	 */
	@Transient
	@Column(comment = "预约码", name = "pkgname")
	private String pkgname;
	/**
	 * 4s店名称
	 */
	@Transient
	@Column(comment = "预约码", name = "shopname")
	private String shopname;
	/**
	 * 时间段名称
	 */
	@Transient
	@Column(comment = "预约码", name = "timename")
	private String timename;
	/**
	 * 预约码
	 */
	@Column(comment = "预约码", name = "bizcode")
	private String bizcode;
	
	/**
	 * 车架号
	 */
	@Transient
	@Column(comment = "预约码", name = "chassisid")
	private String chassisid;
	
	/**
	 * 车牌号
	 */
	@Transient
	@Column(comment = "预约码", name = "cnumber")
	private String cnumber;
	
	/**
	 * 发动机号
	 */
	@Transient
	@Column(comment = "预约码", name = "engineid")
	private String engineid;
	
	
    /**
     * 订单id
     */
	@Column(comment = "预约单id(直接到店时无值)", name = "appointmentid")
    private String  appointmentid;

	/**
	 * 预约车辆id
	 */
	@Column(comment = "预约车辆id", name = "carid")
	private String carid;
	
	/**
	 * 预约客户id
	 */
	@Column(comment = "预约客户id", name = "ownerid")
	private String ownerid;
	/**
	 * 预约日期
	 */
	@Column(comment = "预约日期", name = "appointmentdate")
	private String appointmentdate;
	
	/**
	 * 预约时间段
	 */
	@Column(comment = "预约时间段", name = "appointmenttime")
	private String appointmenttime;
	
	/**
	 * 预约套餐
	 */
	@Column(comment = "预约套餐", name = "packge")
	private String packge;
	

	/**
	 * 预约套餐价格
	 */
	@Column(comment = "预约套餐价格", name = "packgeprice")
	private String packgeprice;
    
	/**
	 * 维修工位
	 */
	 @Column(comment = "维修工位", name = "stationid")
	private String stationid;

	/**
	 * 保养预约订单id
	 */
	@ID
	 @Column(comment = "保养预约订单id", name = "workOrderId")
	private String workorderid;
	
	 
	 /**
	  * 服务类别(1预约，2保养)
	  */
	@Column(comment = "服务类别(1预约，2保养)", name = "serviceType")
	private String servicetype;
	
	 /**
	 * 维修负责技师
	 */
	@Column(comment = "维修负责技师", name = "Techworker")
	private String techworker;

	/**
	 * 进厂时间
	 */
	@Column(comment = "进厂时间", name = "approachtime")
	private String approachtime;
	/**
	 * 出厂时间
	 */
	@Column(comment = "出厂时间", name = "exittime")
	private String exittime;
	/**
	 * 进厂里程
	 */
	@Column(comment = "进厂里程", name = "mileage")
	private String mileage;

	/**
	 * 接待人员
	 */
	 @Column(comment = "接待人员", name = "waiterid")
	private String waiterid;

	/**
	 * 送修人
	 */
	@Column(comment = "送修人", name = "linkman")
	private String linkman;
	/**
	 * 送修人联系电话
	 */
	@Column(comment = "送修人联系电话", name = "linkphone")
	private String linkphone;

	/**
	 * 进厂油表状态
	 */
	@Column(comment = "进厂油表状态", name = "oilstate")
	private String oilstate;
   
	/**
	 * 支付状态
	 */
	@Column(comment = "支付状态", name = "paystatus")
	private String paystatus;
	
	/**
	 * 维修状态
	 */
	@Column(comment = "维修状态", name = "status")
	private String status;
	
	/**
	 * 支付方式
	 */
	@Column(comment = "支付方式", name = "paytype")
	private String paytype;
    
	/**
	 * 应收金额
	 */
	@Column(comment = "应收金额", name = "receivables")
	private String receivables;
	
	/**
	 * 折让金额
	 */
	@Column(comment = "折让金额", name = "discount")
	private String discount;
	 /**
	 * 实收金额
	 */
	@Column(comment = "实收金额", name = "incomes")
	private String incomes;

	/**
	 * 订单创建时间
	 */
	@Column(comment = "订单创建时间", name = "ctime")
	private String ctime;
	
	/**
	 * 备注
	 */
	@Column(comment = "备注", name = "remarks")
	private String remarks;
	
	/**
	 * 客户评价得分
	 */
	@Column(comment = "客户评价得分", name = "score")
	private String score;
	
	/**
	 * 4S店id
	 */
	 @Column(comment = "4S店id", name = "shopid")
	private String shopid;
	
	/**
	 * 结算状态
	 */
	@Column(comment = "平台结算状态", name = "balance")
	private String balance;
	
	/**
	 * 客户评语
	 */
	@Column(comment = "客户评语", name = "ccomment")
	private String ccomment;

	public String getPkgname() {
		return pkgname;
	}

	public void setPkgname(String pkgname) {
		this.pkgname = pkgname;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getTimename() {
		return timename;
	}

	public void setTimename(String timename) {
		this.timename = timename;
	}

	public String getAppointmentid() {
		return appointmentid;
	}

	/**
	 * Per its column comment, the appointment id is empty for customers who come straight to the
	 * shop without booking, so readers must allow null here even on a valid order.
	 */
	public void setAppointmentid(String appointmentid) {
		this.appointmentid = appointmentid;
	}

	public String getCarid() {
		return carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getOwnerid() {
		return ownerid;
	}

	public void setOwnerid(String ownerid) {
		this.ownerid = ownerid;
	}

	public String getAppointmentdate() {
		return appointmentdate;
	}

	public void setAppointmentdate(String appointmentdate) {
		this.appointmentdate = appointmentdate;
	}

	public String getAppointmenttime() {
		return appointmenttime;
	}

	/**
	 * Stores the booked time-slot value as given, with no check against the shop's defined time
	 * periods.
	 */
	public void setAppointmenttime(String appointmenttime) {
		this.appointmenttime = appointmenttime;
	}

	public String getPackge() {
		return packge;
	}

	public void setPackge(String packge) {
		this.packge = packge;
	}

	public String getPackgeprice() {
		return packgeprice;
	}

	public void setPackgeprice(String packgeprice) {
		this.packgeprice = packgeprice;
	}

	public String getStationid() {
		return stationid;
	}

	public void setStationid(String stationid) {
		this.stationid = stationid;
	}

	public String getWorkorderid() {
		return workorderid;
	}

	public void setWorkorderid(String workorderid) {
		this.workorderid = workorderid;
	}

	public String getServicetype() {
		return servicetype;
	}

	/**
	 * The column comment lists 1 for appointment and 2 for maintenance; the setter takes any
	 * string, so values outside these two are stored unchecked.
	 */
	public void setServicetype(String servicetype) {
		this.servicetype = servicetype;
	}

	public String getTechworker() {
		return techworker;
	}

	public void setTechworker(String techworker) {
		this.techworker = techworker;
	}

	public String getApproachtime() {
		return approachtime;
	}

	public void setApproachtime(String approachtime) {
		this.approachtime = approachtime;
	}

	public String getExittime() {
		return exittime;
	}

	public void setExittime(String exittime) {
		this.exittime = exittime;
	}

	public String getMileage() {
		return mileage;
	}

	/**
	 * Mileage is held as text, so callers must parse it before comparing or doing arithmetic; a
	 * non-numeric value is stored unchanged.
	 */
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getWaiterid() {
		return waiterid;
	}

	public void setWaiterid(String waiterid) {
		this.waiterid = waiterid;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getLinkphone() {
		return linkphone;
	}

	public void setLinkphone(String linkphone) {
		this.linkphone = linkphone;
	}

	public String getOilstate() {
		return oilstate;
	}

	public void setOilstate(String oilstate) {
		this.oilstate = oilstate;
	}

	public String getPaystatus() {
		return paystatus;
	}

	/**
	 * Payment state and repair state (status) are separate strings, and no method here keeps them
	 * consistent with each other or with the amounts.
	 */
	public void setPaystatus(String paystatus) {
		this.paystatus = paystatus;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getReceivables() {
		return receivables;
	}

	/**
	 * receivables, discount and incomes are independent strings: nothing here computes incomes
	 * from the other two, so setting receivables to 500 and discount to 50 leaves incomes at
	 * whatever was set before, or null.
	 */
	public void setReceivables(String receivables) {
		this.receivables = receivables;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getIncomes() {
		return incomes;
	}

	public void setIncomes(String incomes) {
		this.incomes = incomes;
	}

	public String getCtime() {
		return ctime;
	}

	/**
	 * Creation time is stored as supplied text; this class does not stamp it when an object is
	 * built.
	 */
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getScore() {
		return score;
	}

	/**
	 * Customer score is a string, and the setter applies no range to it.
	 */
	public void setScore(String score) {
		this.score = score;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getBalance() {
		return balance;
	}

	/**
	 * Platform settlement state is kept apart from paystatus; the setter stores it without checks.
	 */
	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getCcomment() {
		return ccomment;
	}

	public void setCcomment(String ccomment) {
		this.ccomment = ccomment;
	}

	public String getBizcode() {
		return bizcode;
	}

	public void setBizcode(String bizcode) {
		this.bizcode = bizcode;
	}

	public String getChassisid() {
		return chassisid;
	}

	public void setChassisid(String chassisid) {
		this.chassisid = chassisid;
	}

	public String getCnumber() {
		return cnumber;
	}

	public void setCnumber(String cnumber) {
		this.cnumber = cnumber;
	}

	public String getEngineid() {
		return engineid;
	}

	public void setEngineid(String engineid) {
		this.engineid = engineid;
	}
	
	

}
