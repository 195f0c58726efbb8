/*
 * Holds one customer record as a mutable bean of String fields with plain getters and setters and
 * no checks. Several values that the sample above shows as numbers, such as accessMode,
 * relationship, supplyType and areavalue, are stored as text, so comparisons against 1 or 2 must
 * be made on strings or after parsing. Coded fields come with separate *Name text fields, and the
 * bean never derives one from the other.
 */
package com.Model;

public class EstRedcustom {

	// {"cid":"e4e4d604ac814411b33041c827f701a5",
	// "cname":"张三",
	// "ctel":"",
	// "ccompany":"",
	// "accessMode":1, // 1看盘, 2电话，0默认
	// "buildIds":"B25a0ea9d31e44357a5b6fee8365f3dda,B033fd8285a50448fab73ca9b1f638e86", // 建筑ids
	// "buildName":"建筑1，建筑2",
	// "careaids":"B25a0ea9d31e44357a5b6fee8365f3dda,B033fd8285a50448fab73ca9b1f638e86", // 关注面积
	// "careaNames":"1-5,10-20",
	// "useids":"B25a0ea9d31e44357a5b6fee8365f3dda,B033fd8285a50448fab73ca9b1f638e86", // 用途ids
	// "useNames":"办公,餐饮",
	// "relationship":2, // 1 主要联系人，2 普通联系人
	// "memo":"其它具体描述",
	// "pid":"",
	// "createDate"：""，   // 创建时间
	// "fstatus":""，    // 流转状态，与流转表对应
	// "fstatusName":""，    // 汉字
	// "relationshipName"：""，  // 主要，普通
	// "buyTime":"", // 已购时间
	// "buyTimeName":"", // 已购时间
	// "accessModeName": "看盘", // 看盘，电话
	// "supplyType":1 申请客户，直接对应select
	// "supplyTypeName":"1头头，2精英联系人3外围联系人4二级使用者"
	// "areavalue":1000
	// }

	private String cid;
	private String cname;
	private String ctel;
	private String ccompany;
	private String accessMode;
	/**
	 * buildIds and buildName hold parallel comma-separated lists that the sample matches by
	 * position; the bean does not check that both have the same number of entries. The sample
	 * separates ids with an ASCII comma but names with a full-width comma, so splitting both on
	 * one separator would give one name for two ids.
	 */
	private String buildIds;
	private String buildName;
	/**
	 * careaids pairs with careaNames, and useids with useNames, in the same way: the first id goes
	 * with the first name, for example the first area id with the range 1-5. Neither list is split
	 * or validated here.
	 */
	private String careaids;
	private String careaNames;
	private String useids;
	private String useNames;
	private String relationship;
	private String memo;
	private String pid;
	private String createDate;
	/**
	 * cid and fstatus are also fields of EstRedcustomFlow, but this bean holds no reference to any
	 * flow record; fstatus is only the string it was last set to.
	 */
	private String fstatus;
	private String fstatusName;
	private String relationshipName;
	private String buyTime;
	private String accessModeName;
	private String buyTimeName;
	private String supplyType;
	private String supplyTypeName;
	/**
	 * Kept as text even though the sample gives 1000, so a caller that adds or compares areas has
	 * to parse it first.
	 */
	private String areavalue;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getCtel() {
		return ctel;
	}

	public void setCtel(String ctel) {
		this.ctel = ctel;
	}

	public String getCcompany() {
		return ccompany;
	}

	public void setCcompany(String ccompany) {
		this.ccompany = ccompany;
	}

	public String getAccessMode() {
		return accessMode;
	}

	public void setAccessMode(String accessMode) {
		this.accessMode = accessMode;
	}

	public String getBuildIds() {
		return buildIds;
	}

	public void setBuildIds(String buildIds) {
		this.buildIds = buildIds;
	}

	public String getBuildName() {
		return buildName;
	}

	public void setBuildName(String buildName) {
		this.buildName = buildName;
	}

	public String getCareaids() {
		return careaids;
	}

	public void setCareaids(String careaids) {
		this.careaids = careaids;
	}

	public String getCareaNames() {
		return careaNames;
	}

	public void setCareaNames(String careaNames) {
		this.careaNames = careaNames;
	}

	public String getUseids() {
		return useids;
	}

	public void setUseids(String useids) {
		this.useids = useids;
	}

	public String getUseNames() {
		return useNames;
	}

	public void setUseNames(String useNames) {
		this.useNames = useNames;
	}

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getFstatus() {
		return fstatus;
	}

	public void setFstatus(String fstatus) {
		this.fstatus = fstatus;
	}

	public String getFstatusName() {
		return fstatusName;
	}

	public void setFstatusName(String fstatusName) {
		this.fstatusName = fstatusName;
	}

	public String getRelationshipName() {
		return relationshipName;
	}

	public void setRelationshipName(String relationshipName) {
		this.relationshipName = relationshipName;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public String getAccessModeName() {
		return accessModeName;
	}

	public void setAccessModeName(String accessModeName) {
		this.accessModeName = accessModeName;
	}

	public String getBuyTimeName() {
		return buyTimeName;
	}

	public void setBuyTimeName(String buyTimeName) {
		this.buyTimeName = buyTimeName;
	}

	public String getSupplyType() {
		return supplyType;
	}

	public void setSupplyType(String supplyType) {
		this.supplyType = supplyType;
	}

	public String getSupplyTypeName() {
		return supplyTypeName;
	}

	public void setSupplyTypeName(String supplyTypeName) {
		this.supplyTypeName = supplyTypeName;
	}

	public String getAreavalue() {
		return areavalue;
	}

	public void setAreavalue(String areavalue) {
		this.areavalue = areavalue;
	}

}
