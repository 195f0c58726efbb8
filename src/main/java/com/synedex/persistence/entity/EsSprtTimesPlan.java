/*
 * Records how many bookings already occupy one time period on one date for one shop, keyed by
 * tsid, with tid pointing to the time-period definition and cnt holding the taken count. The class
 * is plain data with accessors and a clone that returns null on failure.
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 4S店时间占用属性定义
 * <p>包含4S店时间属性定义、服务预约预约时、当天已经占用的数量</p>
 * 
 */

@Entity(name="es_spp_times")
public class EsSprtTimesPlan extends BaseEntity implements Serializable,Cloneable
{
	public EsSprtTimesPlan clone() {
		EsSprtTimesPlan o = null;
		try {
			o = (EsSprtTimesPlan) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	private static final long serialVersionUID = 2771520536458495846L;

	/**
	 * 时段占用ID
	 */
	@Column(comment = "时间占用ID", name = "tsid")
	@ID
	private String tsid ;
	/**
	 * 预约日期
	 */
	@Column(comment = "预约日期(YYYY-MM-DD", name = "tsdate")
	private String tsdate ;
	
	/**
	 * 时段定义id
	 */
	@Column(comment = "时段定义id", name = "tid")
	private String tid ;
	
	/**
	 * 已经占用数量
	 */
	@Column(comment = "已经占用数量", name = "cnt")
	private int cnt ;
	
	/**
	 * 4d店id
	 */
    @Column(comment = "4d店id", name = "shopid")
    private String shopid;

	public String getTsid() {
		return tsid;
	}

	public void setTsid(String tsid) {
		this.tsid = tsid;
	}

	public String getTsdate() {
		return tsdate;
	}

	/**
	 * The column comment gives the format YYYY-MM-DD; in that zero-padded form, string order
	 * matches date order, which other formats would not keep.
	 */
	public void setTsdate(String tsdate) {
		this.tsdate = tsdate;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public int getCnt() {
		return cnt;
	}

	/**
	 * cnt is an int, so an unset row reads 0, and the setter accepts negative values unchecked.
	 */
	public void setCnt(int cnt) {
		this.cnt = cnt;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
    
    

	
}
