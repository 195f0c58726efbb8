/*
 * Links one message to one receiver as a per-recipient row. The stored columns are the row id, a
 * delete flag, the message id, the receiver id, and the read state with its read time. The
 * @Transient fields carry the message's own title, content, sender, sender department, send time
 * and level, plus a readstatusname text, none of which is stored in this row. All flags are
 * Strings holding "0" or "1" per their column comments.
 */
package com.dto;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.annotation.Transient;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

@Entity(name ="city_manager_usermessage")
public class CityManagerUsermessage extends BaseEntity implements Serializable,Cloneable {
	private static final long serialVersionUID = 1L;
	@Column(comment ="id",name="id")
	@ID
	private String id;
	/**
	 * status here is the delete flag ("1" means deleted per its column comment), not the read
	 * state. readstatus below tracks reading separately.
	 */
	@Column(comment ="删除0否1是",name="status")
	private String status;
	@Column(comment ="消息id",name="messageid")
	private String messageid;//消息id
	@Column(comment ="接收人id",name="recuser")
	private String recuser;//接收人
	/**
	 * readstatus and readtime are set independently; nothing here stamps readtime when readstatus
	 * becomes "1".
	 */
	@Column(comment ="阅读状态0否1是",name="readstatus")
	private String readstatus;//阅读状态
	@Column(comment ="阅读时间",name="readtime")
	private String readtime;//阅读时间
	
	//实体类非持久化字段
	@Column(comment ="接收人姓名",name="recusername")
	@Transient
	private String recusername;//接收人姓名
	@Column(comment ="消息标题",name="messagetitle")
	@Transient
	private String messagetitle;//消息标题
	@Column(comment ="消息内容",name="content")
	@Transient
	private String content;//消息内容
	@Column(comment ="发送人",name="cuser")
	@Transient
	private String cuser;//内容发送人
	@Column(comment ="发送人部门",name="cuserdepartment")
	@Transient
	private String cuserdepartment;//发送人部门
	@Column(comment ="发送时间",name="ctime")
	@Transient
	private String ctime;//信息发送时间
	/**
	 * readstatusname holds a text for readstatus, but no method here derives it, so it stays null
	 * unless set.
	 */
	@Column(comment ="阅读状态",name="readstatusname")
	@Transient
	private String readstatusname;//阅读状态名称
	/**
	 * The Java field is level while the mapped column name is lev, so queries and mappings must
	 * use lev. Values run from "0" to "2" per the trailing comment.
	 */
	@Column(comment ="重要程度",name="lev")
	@Transient
	private String level; //0 一般事件  1 轻度事件  2重度事件
	
	
	/**
	 * Returns super.clone() cast to this type, or null with a printed stack trace if cloning is
	 * refused, so callers must check for null.
	 */
	@Override
	public CityManagerUsermessage clone() {   
		CityManagerUsermessage object = null;   
        try {   
            object = (CityManagerUsermessage) super.clone();   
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
	public String getMessageid() {
		return messageid;
	}
	public void setMessageid(String messageid) {
		this.messageid = messageid;
	}
	public String getRecuser() {
		return recuser;
	}
	public void setRecuser(String recuser) {
		this.recuser = recuser;
	}

	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public String getMessagetitle() {
		return messagetitle;
	}


	public void setMessagetitle(String messagetitle) {
		this.messagetitle = messagetitle;
	}


	public String getContent() {
		return content;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public String getCuser() {
		return cuser;
	}


	public void setCuser(String cuser) {
		this.cuser = cuser;
	}


	public String getCtime() {
		return ctime;
	}


	public void setCtime(String ctime) {
		this.ctime = ctime;
	}


	public String getLevel() {
		return level;
	}


	public void setLevel(String level) {
		this.level = level;
	}


	public String getCuserdepartment() {
		return cuserdepartment;
	}


	public void setCuserdepartment(String cuserdepartment) {
		this.cuserdepartment = cuserdepartment;
	}


	public String getRecusername() {
		return recusername;
	}


	public void setRecusername(String recusername) {
		this.recusername = recusername;
	}

	public String getReadtime() {
		return readtime;
	}

	public void setReadtime(String readtime) {
		this.readtime = readtime;
	}

	public String getReadstatus() {
		return readstatus;
	}

	public void setReadstatus(String readstatus) {
		this.readstatus = readstatus;
	}

	public String getReadstatusname() {
		return readstatusname;
	}

	public void setReadstatusname(String readstatusname) {
		this.readstatusname = readstatusname;
	}
}
