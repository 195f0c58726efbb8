/*
 * Maps one row of es_spc_news onto String fields keyed by infoid. Seven fields carry @Transient
 * next to @Column: the *name fields that sit beside coded fields, plus newscategory and
 * searchparam. Every field is read and written only through plain getters and setters, so nothing
 * in this class fills a name field from its code. EsSpcNewsAttr uses the same infoid column name,
 * and clone() copies via super.clone().
 */
package com.synedex.persistence.entity;

import com.repast.core.annotation.Column;
import com.repast.core.annotation.Entity;
import com.repast.core.annotation.ID;
import com.repast.core.annotation.Transient;
import com.repast.core.system.BaseEntity;

import java.io.Serializable;

@Entity(name = "es_spc_news")
public class EsSpcNews extends BaseEntity implements Serializable,Cloneable {
	private static final long serialVersionUID = 2771520536458495846L;
	
	@Column(comment = "资讯id",name = "infoid")
	@ID
	private String  infoid;
	@Column(comment = "资讯标题",name = "infotitle")
	private String  infotitle;
	@Column(comment = "资讯内容",name = "memo")
	private String  memo;
	@Column(comment = "资讯摘要",name = "summary")
	private String  summary;
	@Column(comment = "发布人ID",name = "pubUserId")
	private String  pubuserid;
	@Column(comment = "发布人姓名",name = "infouser")
	private String  infouser;
	@Column(comment = "发布4s店ID",name = "shopId")
	private String  shopid;
	@Column(comment = "发布4s店名称",name = "shopname")
	@Transient
	private String  shopname;
	/**
	 * The publish time is held as text, so compareTo gives time order only for one zero-padded
	 * layout; otherwise a day written "9" sorts after "10".
	 */
	@Column(comment = "发布时间",name = "pubDate")
	private String pubdate;
	@Column(comment = "主图完整URL",name = "mainImg")
	private String  mainimg;
	/**
	 * The read count is a String, so incrementing it means parsing, adding and writing back, e.g.
	 * "41" becomes "42".
	 */
	@Column(comment = "阅读次数",name = "readCnt")
	private String  readcnt;
	@Column(comment = "是否报名类数据",name = "isApplay")
	private String  isapplay;
	@Column(comment = "是否报名类代码名称",name = "isapplayname")
	@Transient
	private String  isapplayname;
	/**
	 * The sort value is text, so a string ordering places "10" before "9" unless values are padded
	 * to equal width.
	 */
	@Column(comment = "排序值",name = "orderVal")
	private String  orderval;
	@Column(comment = "是否置顶",name = "istop")
	private String  istop;
	@Column(comment = "是否置顶代码名称",name = "istopname")
	@Transient
	private String  istopname;
	@Column(comment = "0待审核，1发布中，2取消发布",name = "status")
	private String  status;
	@Column(comment = "状态代码名称",name = "statusname")
	@Transient
	private String  statusname;
	@Column(comment = "审核时间",name = "auditdate")
	private String  auditdate;
	@Column(comment = "新闻栏目",name = "newstype")
	private String  newstype;
	@Column(comment = "类别名称",name = "newstypename")
	@Transient
	private String  newstypename;
	@Column(comment = "新闻类别",name = "newscategory")
	@Transient
	private String  newscategory;
	@Column(comment = "查询条件",name = "searchparam")
	@Transient
	private String  searchparam;
	public EsSpcNews clone(){
		EsSpcNews ESC = null;
		try {
			ESC = (EsSpcNews)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return ESC;
	}
	public String getPubdate() {
		return pubdate;
	}
	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}
	public String getInfoid() {
		return infoid;
	}
	public void setInfoid(String infoid) {
		this.infoid = infoid;
	}
	public String getInfotitle() {
		return infotitle;
	}
	public void setInfotitle(String infotitle) {
		this.infotitle = infotitle;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getPubuserid() {
		return pubuserid;
	}
	public void setPubuserid(String pubuserid) {
		this.pubuserid = pubuserid;
	}
	public String getInfouser() {
		return infouser;
	}
	public void setInfouser(String infouser) {
		this.infouser = infouser;
	}
	public String getShopid() {
		return shopid;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	/**
	 * This static accessor returns the serialVersionUID constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getMainimg() {
		return mainimg;
	}
	public void setMainimg(String mainimg) {
		this.mainimg = mainimg;
	}
	public String getReadcnt() {
		return readcnt;
	}
	public void setReadcnt(String readcnt) {
		this.readcnt = readcnt;
	}
	public String getIsapplay() {
		return isapplay;
	}
	public void setIsapplay(String isapplay) {
		this.isapplay = isapplay;
	}
	public String getOrderval() {
		return orderval;
	}
	public void setOrderval(String orderval) {
		this.orderval = orderval;
	}
	public String getIstop() {
		return istop;
	}
	public void setIstop(String istop) {
		this.istop = istop;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getAuditdate() {
		return auditdate;
	}
	public void setAuditdate(String auditdate) {
		this.auditdate = auditdate;
	}
	public String getNewstype() {
		return newstype;
	}
	public void setNewstype(String newstype) {
		this.newstype = newstype;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getNewstypename() {
		return newstypename;
	}
	public void setNewstypename(String newstypename) {
		this.newstypename = newstypename;
	}
	public String getShopname() {
		return shopname;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	public String getIsapplayname() {
		return isapplayname;
	}
	public void setIsapplayname(String isapplayname) {
		this.isapplayname = isapplayname;
	}
	public String getIstopname() {
		return istopname;
	}
	public void setIstopname(String istopname) {
		this.istopname = istopname;
	}
	public String getStatusname() {
		return statusname;
	}
	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}
	public String getSearchparam() {
		return searchparam;
	}
	public void setSearchparam(String searchparam) {
		this.searchparam = searchparam;
	}
	public String getNewscategory() {
		return newscategory;
	}
	public void setNewscategory(String newscategory) {
		this.newscategory = newscategory;
	}
}
