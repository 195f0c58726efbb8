/*
 * Holds one step in a customer's status flow as a mutable bean of String fields, tied to a
 * customer only by the cid value it carries. Level, status and result are text codes, so callers
 * compare them as strings such as "1", and both fdate and saveTime are unparsed text.
 */
package com.Model;

public class EstRedcustomFlow {
	// {"fid":"xx", // 主键
	// "fdate":"2017-04-01 10:10:00",
	// "flevel":"1", // 1客户经理；2客户主管；3案场经理；4市场经理；
	// "fmemo":"",
	// "fstatus":"1", // .1报备....,.0.9等
	// "fresult":"1", // 1同意，2否
	// "cid":"xxxxx"// 客户id
	// "saveTime":"2017-11-12",

	private String fid;
	private String fdate;
	private String flevel;
	private String fmemo;
	private String fstatus;
	private String fresult;
	/**
	 * Nothing here checks that cid names an existing customer; a null or empty cid is stored as
	 * given.
	 */
	private String cid;
	private String saveTime;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getFdate() {
		return fdate;
	}

	public void setFdate(String fdate) {
		this.fdate = fdate;
	}

	public String getFlevel() {
		return flevel;
	}

	public void setFlevel(String flevel) {
		this.flevel = flevel;
	}

	public String getFmemo() {
		return fmemo;
	}

	public void setFmemo(String fmemo) {
		this.fmemo = fmemo;
	}

	public String getFstatus() {
		return fstatus;
	}

	public void setFstatus(String fstatus) {
		this.fstatus = fstatus;
	}

	public String getFresult() {
		return fresult;
	}

	public void setFresult(String fresult) {
		this.fresult = fresult;
	}

	public String getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(String saveTime) {
		this.saveTime = saveTime;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

}
