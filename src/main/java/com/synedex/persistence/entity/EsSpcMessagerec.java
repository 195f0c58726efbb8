/*
 * Maps one row of es_spc_messagerec onto ten String fields keyed by infoid, each read and written
 * through its own getter and setter. The tmpid field uses the column name tmpId, the same as the
 * key of EsSpcMessagetemplate. The memberid column here is spelled in lower case, unlike memberId
 * in EsSpcMemeber and EsSpcMembercarRel. clone() returns a copy from super.clone().
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

@Entity(name = "es_spc_messagerec")
public class EsSpcMessagerec extends BaseEntity implements Serializable,Cloneable {
	private static final long serialVersionUID = 2771520536458495846L;
	
	@Column(comment = "信息编码",name = "infoid")
	@ID
	private String  infoid;
	@Column(comment = "信息内容",name = "infoMemo")
	private String  infomemo;
	@Column(comment = "所属模板ID",name = "tmpId")
	private String  tmpid;
	@Column(comment = "消息概述",name = "msgsummary")
	private String  msgsummary;
	/**
	 * The send time is held as text, so ordering records by it is by characters, not by parsed
	 * time.
	 */
	@Column(comment = "信息发送时间",name = "sendtime")
	private String  sendtime;
	@Column(comment = "信息发送4s店",name = "shopId")
	private String  shopid;
	@Column(comment = "消息标题",name = "msgTitle")
	private String  msgtitle;
	@Column(comment = "接收会员id",name = "memberid")
	private String  memberid;
	/**
	 * This code is kept as a String, so checks must use the string form, e.g. "1".equals(msgtype),
	 * not an int comparison.
	 */
	@Column(comment = "消息类型(1push,2sms,3mail)",name = "msgType")
	private String  msgtype;
	@Column(comment = "消息发送类别",name = "sendtype")
	private String  sendtype;
	/**
	 * On CloneNotSupportedException from super.clone(), the trace is printed and null is returned
	 * in place of a copy.
	 */
	public EsSpcMessagerec clone(){
		EsSpcMessagerec ESC = null;
		try {
			ESC = (EsSpcMessagerec)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return ESC;
	}
	public String getMsgsummary() {
		return msgsummary;
	}
	public void setMsgsummary(String msgsummary) {
		this.msgsummary = msgsummary;
	}
	public String getSendtype() {
		return sendtype;
	}
	public void setSendtype(String sendtype) {
		this.sendtype = sendtype;
	}
	public String getMsgtitle() {
		return msgtitle;
	}
	public void setMsgtitle(String msgtitle) {
		this.msgtitle = msgtitle;
	}
	public String getInfoid() {
		return infoid;
	}
	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}
	public String getSendtime() {
		return sendtime;
	}
	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public String getTmpid() {
		return tmpid;
	}
	public void setTmpid(String tmpid) {
		this.tmpid = tmpid;
	}
	public String getShopid() {
		return shopid;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public String getInfomemo() {
		return infomemo;
	}
	public void setInfomemo(String infomemo) {
		this.infomemo = infomemo;
	}
	public String getMsgtype() {
		return msgtype;
	}
	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}
}
