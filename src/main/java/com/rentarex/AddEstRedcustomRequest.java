/*
 * Builds the request that adds one customer record through the EstRedcustomController add
 * endpoint, with SavePersonalInfoRespones as the reply type. Callers fill the sixteen string
 * fields through the setters, and GetParameters copies each one into a fresh map under an
 * "estRedcustom." key. Values are read only when GetParameters runs, so every setter must be
 * called before the map is built. A map built earlier does not see later changes.
 */
package com.rentarex;

import com.Model.Processor;
import com.api.HttpApiRequest;
import com.sydalor.SavePersonalInfoRespones;

import java.util.HashMap;
import java.util.Map;

public class AddEstRedcustomRequest implements HttpApiRequest<SavePersonalInfoRespones> {

	// 必要的信息 processo
	private Processor processor = new Processor();

	/**
	 * Every field starts as an empty string, so an unset field is still sent, with an empty value,
	 * rather than left out of the map.
	 */
	private String cname = "",		// 客户姓名
			ctel = "",		// 联系方式
			ccompany = "",	// 所在公司
			accessMode = "",	// 到访方式
			buildIds = "",	// 案场编号
			buildName = "",	// 案场名称
			careaids = "",		// 关注区域编号
			careaNames = "",	// 关注区域名称
			useids = "",		// 用途编号
			useNames = "",		// 用途名称
			relationship = "",	// 用来标识是客户还是合作伙伴
			pid = "",			// 合作伙伴的id
			supplyType = "",	// 供需关系
			areavalue = "",	// 关注的面积
			buyTime = "",		// 期望购房的时间
			memo = "";			// 备注说明

	public Processor getProcessor() {
		return processor;
	}

	public void setProcessor(Processor processor) {
		this.processor = processor;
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

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getSupplyType() {
		return supplyType;
	}

	public void setSupplyType(String supplyType) {
		this.supplyType = supplyType;
	}

	public String getAreavalue() {
		return areavalue;
	}

	public void setAreavalue(String areavalue) {
		this.areavalue = areavalue;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	@Override
	public String GetApiPath() {
		return "EstRedcustomController/addEstRedcustom.json?";
	}

	@Override
	public Map<String, String> GetParameters() {
		// A new map is built on each call, so editing the returned map does not change this
		// request, and a second call reflects the current field values.
		Map<String, String> parmaMap = new HashMap<String, String>();
		// Appending "" leaves a non-null string unchanged, but turns a null into the
		// four-character text "null", so no value in the map is ever null. For example,
		// setCname(null) sends estRedcustom.cname as the text null.
		parmaMap.put("estRedcustom.cname", cname
				+ "");
		parmaMap.put("estRedcustom.ctel", ctel
				+ "");
		parmaMap.put("estRedcustom.ccompany", ccompany
				+ "");
		parmaMap.put("estRedcustom.accessMode", accessMode
				+ "");
		parmaMap.put("estRedcustom.buildIds", buildIds
				+ "");
		parmaMap.put("estRedcustom.buildName", buildName
				+ "");
		parmaMap.put("estRedcustom.careaids", careaids
				+ "");
		parmaMap.put("estRedcustom.careaNames", careaNames
				+ "");
		// The partner id goes out as estRedcustom.pid, and when left unset it is sent as an empty
		// string.
		parmaMap.put("estRedcustom.pid", pid
				+ "");
		parmaMap.put("estRedcustom.supplyType", supplyType + "");
		parmaMap.put("estRedcustom.areavalue", areavalue
				+ "");
		parmaMap.put("estRedcustom.buyTime", buyTime
				+ "");
		parmaMap.put("estRedcustom.memo", memo
				+ "");
		parmaMap.put("estRedcustom.useids", useids
				+ "");
		parmaMap.put("estRedcustom.useNames", useNames
				+ "");
		// HashMap keeps no insertion order, so the order of these put calls has no effect on the
		// parameters.
		parmaMap.put("estRedcustom.relationship", relationship
				+ "");

		return parmaMap;
	}

	@Override
	public Class<SavePersonalInfoRespones> getResponseClass() {
		return SavePersonalInfoRespones.class;
	}

}
