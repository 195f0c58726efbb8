/*
 * Maps one row of the es_spc_membercar_rel table onto five String fields, with rid marked as the
 * @ID and each field tied to a column by its @Column name. Plain getters and setters expose the
 * fields, and clone() returns a copy built by super.clone().
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

@Entity(name = "es_spc_membercar_rel")
public class EsSpcMembercarRel extends BaseEntity implements Serializable,Cloneable {
	private static final long serialVersionUID = 2771520536458495846L;
	
	@Column(comment = "主键",name = "rid")
	@ID
	private String  rid;
	@Column(comment = "车辆id",name = "carid")
	private String  carid;
	@Column(comment = "绑定时间",name = "ctime")
	private String  ctime;
	@Column(comment = "手机用户表ID",name = "memberId")
	private String  memberid;
	@Column(comment = "是否默认车辆",name = "isDefault")
	private String  isdefault;
	/**
	 * If super.clone() throws CloneNotSupportedException, the stack trace is printed and null is
	 * returned, so a caller can get null back instead of an exception.
	 */
	public EsSpcMembercarRel clone(){
		EsSpcMembercarRel ESC = null;
		try {
			ESC = (EsSpcMembercarRel)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return ESC;
	}
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public String getCarid() {
		return carid;
	}
	public void setCarid(String carid) {
		this.carid = carid;
	}
	public String getCtime() {
		return ctime;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getIsdefault() {
		return isdefault;
	}
	public void setIsdefault(String isdefault) {
		this.isdefault = isdefault;
	}
	
	
}
