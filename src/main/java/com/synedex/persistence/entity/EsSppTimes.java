/*
 * Describes one bookable time period of a 4S shop, stored in table es_spp_times and keyed by tid.
 * It holds the period's start and end times as text, its display name, the owning shop and how
 * many work stations can take orders in it. The isenable flag is marked @Transient and carries an
 * availability value next to the stored columns. The class is plain data with accessors and a
 * clone that returns null if copying fails.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.annotation.Transient;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 4S店时间段属性定义
 * <p>包含4S店时间属性定义、服务预约预约时、安排保养维修时</p>
 * 
 */

@Entity(name="es_spp_times")
public class EsSppTimes extends BaseEntity implements Serializable,Cloneable
{
	/**
	 * Returns a copy made by super.clone(); if CloneNotSupportedException is thrown, the stack
	 * trace is printed and null is returned, so callers must check the result for null.
	 */
	public EsSppTimes clone() {
		EsSppTimes o = null;
		try {
			o = (EsSppTimes) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	private static final long serialVersionUID = 2771520536458495846L;

	/**
	 * 开始时间
	 */
	@Column(comment = "开始时间", name = "begintime")
	private String begintime;
	
	/**
	 * 结束时间
	 */
	@Column(comment = "结束时间", name = "endtime")
	private String endtime;
	
	
    /**
     * 4s店id
     */
	@Column(comment = "4店id", name = "shopid")
    private String shopid;
    
	/**
	 * 可接单工位数量
	 */
	@Column(comment = "可接单工位数量", name = "stationcnt")
	private int stationcnt;
    
    

    /**
     *  4s店时间主键
     */
	@ID
	@Column(comment = "4s店时间主键", name = "tid")
    private String tid;
    
	/**
	 * 时间字段名
	 */
	@Column(comment = "时间字段名", name = "timename")
	private String timename;

	/**
	 * 是否可用
	 */
	@Transient
	@Column(comment = "时段是否可用", name = "isenable")
	private String isenable;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getTimename() {
		return timename;
	}

	public void setTimename(String timename) {
		this.timename = timename;
	}

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setStationcnt(int stationcnt) {
		this.stationcnt = stationcnt;
	}

	/**
	 * stationcnt is a primitive int, so a row whose count was never set reads as 0 rather than
	 * null.
	 */
	public int getStationcnt() {
		return stationcnt;
	}

	public String getIsenable() {
		return isenable;
	}

	public void setIsenable(String isenable) {
		this.isenable = isenable;
	}

}
