/*
 * Holds one news item as a cloneable bean whose fields are all strings, so a copy can be edited
 * without touching the original. Ranking values such as orderVal, adverVal and topAdvVal are text
 * here, unlike the int weights in EstBuilding.
 */
package com.Model;

public class EstNews implements Cloneable {

	
	private static final long serialVersionUID = 1531698981948030436L;
	private String nid;
	private String title;
	private String newPref;
	private String mainpic;
	private String memo;
	private String orderVal;
	private String adverVal;
	private String pubDate;
	private String topAdvVal;

	
	/**
	 * Relies on Object.clone, which copies each field reference; because String is immutable,
	 * setters called on the copy leave the source unchanged. The covariant return type spares
	 * callers a cast.
	 */
	@Override
	public EstNews clone() {
				
		EstNews stu = null;
		try{
			// Since the class implements Cloneable this call does not throw; the catch path would
			// only print the trace and return null.
			stu = (EstNews)super.clone();
		}catch(CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return stu;
	}
	
	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNewPref() {
		return newPref;
	}

	public void setNewPref(String newPref) {
		this.newPref = newPref;
	}

	public String getMainpic() {
		return mainpic;
	}

	public void setMainpic(String mainpic) {
		this.mainpic = mainpic;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getOrderVal() {
		return orderVal;
	}

	public void setOrderVal(String orderVal) {
		this.orderVal = orderVal;
	}

	public String getAdverVal() {
		return adverVal;
	}

	public void setAdverVal(String adverVal) {
		this.adverVal = adverVal;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getTopAdvVal() {
		return topAdvVal;
	}

	public void setTopAdvVal(String topAdvVal) {
		this.topAdvVal = topAdvVal;
	}
	
	
}
