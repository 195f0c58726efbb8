/*
 * Holds one scan record of a patrol point as a plain data object: a record id, the path it belongs
 * to, the scanned address, two coordinate pairs, and who scanned it and when. Fields marked
 * @Column map to columns of the table named in @Entity, while the two marked @Transient carry path
 * details alongside the scan. Every value is a String, so times and coordinates keep whatever text
 * the caller supplies and are never parsed here.
 */
package com.dto;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.annotation.Transient;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

@Entity(name ="city_mamager_scankeypoint")
public class CityManagerScankeypoint extends BaseEntity implements Serializable,Cloneable{
	private static final long serialVersionUID = 1L;
	@Column(comment ="id",name="id")
	@ID
	private String id;
	@Column(comment ="路径id",name="pathid")
	private String pathid;
	@Column(comment ="扫描位置",name="address")
	private String address;
	/**
	 * Two coordinate pairs are kept side by side: clongitude/clatitude for the scan itself, and
	 * gpsclongitude/gpsclatitude for the GPS reading per their column comments. This class does no
	 * conversion between them.
	 */
	@Column(comment ="扫描经度",name="clongitude")
	private String clongitude;
	@Column(comment ="扫描纬度",name="clatitude")
	private String clatitude;
	@Column(comment ="扫描时间",name="ctime")
	private String ctime;
	@Column(comment ="gps经度",name="gpsclongitude")
	private String gpsclongitude;
	@Column(comment ="GPS纬度",name="gpsclatitude")
	private String gpsclatitude;
	@Column(comment ="扫描人",name="cuserid")
	private String cuserid;
	
	/*非持久化字段*/
	@Column(comment ="路径编号",name="pointnum")
	@Transient
	private String pointnum;
	@Column(comment ="路径说明",name="memo")
	@Transient
	private String memo;

	/**
	 * Returns the result of super.clone() cast to this type. If CloneNotSupportedException is
	 * thrown, it prints the stack trace and returns null, so callers must handle a null copy.
	 */
	@Override
	public CityManagerScankeypoint clone() {   
		CityManagerScankeypoint object = null;   
        try {   
            object = (CityManagerScankeypoint) super.clone();   
        } catch (CloneNotSupportedException e) {   
            e.printStackTrace();   
        }   
        return object;   
    }
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPathid() {
		return pathid;
	}
	public void setPathid(String pathid) {
		this.pathid = pathid;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getClongitude() {
		return clongitude;
	}
	public void setClongitude(String clongitude) {
		this.clongitude = clongitude;
	}
	public String getClatitude() {
		return clatitude;
	}
	public void setClatitude(String clatitude) {
		this.clatitude = clatitude;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public String getGpsclongitude() {
		return gpsclongitude;
	}
	public void setGpsclongitude(String gpsclongitude) {
		this.gpsclongitude = gpsclongitude;
	}
	public String getGpsclatitude() {
		return gpsclatitude;
	}
	public void setGpsclatitude(String gpsclatitude) {
		this.gpsclatitude = gpsclatitude;
	}
	public String getCuserid() {
		return cuserid;
	}
	public void setCuserid(String cuserid) {
		this.cuserid = cuserid;
	}
	public String getPointnum() {
		return pointnum;
	}
	public void setPointnum(String pointnum) {
		this.pointnum = pointnum;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
