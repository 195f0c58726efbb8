package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

/**
 * 待办事项实体类
 */
@Entity(name="es_spc_todolist")
public class EsSpcTodolist extends BaseEntity implements Serializable,Cloneable{

	private static final long serialVersionUID = 2771520536458495846L;

	@ID
	@Column(name = "todoId",comment  = "代办id")
	private String todoid;
	
	@Column(name = "appstatus",comment  = "预约状态 代码表 0待办1已办")
	private String appstatus;
	
	@Column(name = "shopid",comment  = "预约4s店")
	private String shopid;
	
	@Column(name = "memberid",comment  = "预约手机会员ID")
	private String memberid;
	
	@Column(name = "bizId",comment  = "业务ID")
	private String bizid;
	
	@Column(name = "bizDate",comment  = "业务申请时间")
	private String bizdate;
	
	@Column(name = "bizCode",comment  = "预约办理标识码（用于生成二维码）")
	private String bizcode;
	
	@Column(name = "todoMemo",comment  = "代办事项说明")
	private String todomemo;
	
	@Column(name = "todotype",comment  = "预约类型 代码表0保养1维修2试驾3体检")
	private String todotype;
	
	@Column(name = "execdate",comment  = "办理时间")
	private String execdate;
	
	@Column(name = "execuserid",comment  = "办理人")
	private String execuserid;
	
	@Column(name = "execusername",comment  = "办理人姓名")
	private String execusername;
	
	
	
	/**
	 * Shallow copy through Object.clone; the fields are shared Strings, and the method returns
	 * null if CloneNotSupportedException is raised.
	 */
	@Override
	public EsSpcTodolist clone(){
		EsSpcTodolist es=null;
		try{
			 es=(EsSpcTodolist) super.clone();
		}catch(CloneNotSupportedException e ){
			e.printStackTrace();
			es=null;
		}
		return es;
	}
	
	
	public String getTodotype() {
		return todotype;
	}

	public String getExecuserid() {
		return execuserid;
	}

	public void setExecuserid(String execuserid) {
		this.execuserid = execuserid;
	}

	public String getExecusername() {
		return execusername;
	}

	public void setExecusername(String execusername) {
		this.execusername = execusername;
	}

	public String getExecdate() {
		return execdate;
	}

	public void setExecdate(String execdate) {
		this.execdate = execdate;
	}

	public void setTodotype(String todotype) {
		this.todotype = todotype;
	}

	public String getAppstatus() {
		return appstatus;
	}

	/**
	 * Accepts any text, null included; the codes listed in the column comment are not enforced
	 * here.
	 */
	public void setAppstatus(String appstatus) {
		this.appstatus = appstatus;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getMemberid() {
		return memberid;
	}

	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	public String getTodoid() {
		return todoid;
	}

	public void setTodoid(String todoid) {
		this.todoid = todoid;
	}

	public String getBizid() {
		return bizid;
	}

	public void setBizid(String bizid) {
		this.bizid = bizid;
	}

	public String getTodomemo() {
		return todomemo;
	}

	public void setTodomemo(String todomemo) {
		this.todomemo = todomemo;
	}

	public String getBizdate() {
		return bizdate;
	}

	public void setBizdate(String bizdate) {
		this.bizdate = bizdate;
	}

	public String getBizcode() {
		return bizcode;
	}

	public void setBizcode(String bizcode) {
		this.bizcode = bizcode;
	}

	
	
}
