/*
 * Maps one row of es_spc_messagetemplate onto five String fields keyed by tmpid, whose column
 * tmpId is the same column name that EsSpcMessagerec stores. Getters and setters give access to
 * each field, and clone() copies an instance via super.clone().
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

@Entity(name = "es_spc_messagetemplate")
public class EsSpcMessagetemplate extends BaseEntity implements Serializable,Cloneable {
	private static final long serialVersionUID = 2771520536458495846L;
	
	@Column(comment = "模板id",name = "tmpId")
	@ID
	private String  tmpid;
	@Column(comment = "所属分类codelist(例如1,保养，2维修)",name = "type")
	private String  type;
	@Column(comment = "模板标题",name = "title")
	private String  title;
	@Column(comment = "模板内容",name = "memo")
	private String  memo;
	/**
	 * Returns null after printing the trace if super.clone() throws CloneNotSupportedException.
	 */
	public EsSpcMessagetemplate clone(){
		EsSpcMessagetemplate ESC = null;
		try {
			ESC = (EsSpcMessagetemplate)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return ESC;
	}
	public String getTmpid() {
		return tmpid;
	}
	public void setTmpid(String tmpid) {
		this.tmpid = tmpid;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	@Column(comment = "模板图片",name = "img")
	private String  img;
}
