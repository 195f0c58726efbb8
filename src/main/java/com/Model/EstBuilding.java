/*
 * Holds one building listing as a mutable bean: every field is read and written through a plain
 * getter and setter, with no validation, conversion or cross-field logic. Most values are kept as
 * text, including ones the sample above shows as numbers or as comma-separated lists. Only the
 * three weighting fields are int. Code-style fields such as province, format, mode, wallType and
 * priceUnit each have a matching *Name field, and the bean never fills one of the pair from the
 * other.
 */
package com.Model;

public class EstBuilding {

	// {"id":1,
	// "name":"201703011630188557",
	// "province":"山东",
	// "city":"淄博",
	// "district":"临淄",
	// "averageprice":6000,
	// "priceUnit":"元每平米/月",
	// "format":"4,4",
	// "mode":"3,4",
	// "vacantArea":"12",
	// "mainPicURL":"",
	// "coveredArea":"2",
	// "wallType":"2",
	// "bizArea":"3",
	// "memo":"备注34",
	// "subMemo":"111",
	// "address":"",
	// "tel1":"",
	// "tel2":"",
	// "ctime":"2017-03-01 16:30"
	// "transportMemo":"交通说明"// 交通说明
	// "gispic":"" //经纬度坐标
	// "developerid" //开发商id
	// "orderVal" // 权重
	// "advertVal" // 权重
	// "columnVal" // 权重
	// "developerName" //开发商
	private String id;
	private String name;
	private String province;
	private String city;
	private String district;
	/**
	 * Stored as text even though the sample shows a number such as 6000, so a caller that sorts or
	 * compares by price has to parse it first; a non-numeric value is accepted unchanged.
	 */
	private String averageprice;
	private String priceUnit;
	private String memo;
	private String address;
	/**
	 * Values like "4,4" are kept as one string and never split here, so each consumer splits on
	 * the comma itself; mode is handled the same way.
	 */
	private String format;
	private String mode;
	private String vacantArea;
	private String coveredArea;
	private String wallType;
	private String bizArea;
	private String tel1;
	private String tel2;
	/**
	 * Creation time is plain text in the year-month-day hour:minute shape shown above; nothing
	 * parses it, so a malformed time is stored as given.
	 */
	private String ctime;
	private String developerid;
	/**
	 * developerid and developerName are set independently, so changing the id does not change the
	 * name shown with it.
	 */
	private String developerName;
	private String gispic;
	private String transportMemo;
	private String mainPicURL;
	/**
	 * The three weights are int, so a bean whose weight was never set reports 0 rather than null,
	 * and that cannot be told apart from an explicit weight of 0.
	 */
	private int orderVal;
	private int advertVal;
	private int columnVal;
	private String subMemo;
	/**
	 * These display-name fields sit beside the code fields but are filled separately; setProvince
	 * leaves provinceName as it was, so both setters must be called to keep a pair consistent.
	 */
	private String provinceName;
	private String cityName;
	private String districtName;
	private String formatName;
	private String modeName;
	private String wallTypeName;
	private String priceUnitName;
	/**
	 * keyword, sehPrice, coveredAreaSet and shareTitle do not appear in the sample record above;
	 * the bean stores them without any logic of its own.
	 */
	private String keyword;
	private String sehPrice;
	private String coveredAreaSet;
	private String shareTitle;
	
	/**
	 * Every getter returns the field directly, and every String field stays null until its setter
	 * runs.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAverageprice() {
		return averageprice;
	}

	public void setAverageprice(String averageprice) {
		this.averageprice = averageprice;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getVacantArea() {
		return vacantArea;
	}

	public void setVacantArea(String vacantArea) {
		this.vacantArea = vacantArea;
	}

	public String getCoveredArea() {
		return coveredArea;
	}

	public void setCoveredArea(String coveredArea) {
		this.coveredArea = coveredArea;
	}

	public String getWallType() {
		return wallType;
	}

	public void setWallType(String wallType) {
		this.wallType = wallType;
	}

	public String getBizArea() {
		return bizArea;
	}

	public void setBizArea(String bizArea) {
		this.bizArea = bizArea;
	}

	public String getTel1() {
		return tel1;
	}

	public void setTel1(String tel1) {
		this.tel1 = tel1;
	}

	public String getTel2() {
		return tel2;
	}

	public void setTel2(String tel2) {
		this.tel2 = tel2;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getDeveloperid() {
		return developerid;
	}

	public void setDeveloperid(String developerid) {
		this.developerid = developerid;
	}

	public String getDeveloperName() {
		return developerName;
	}

	public void setDeveloperName(String developerName) {
		this.developerName = developerName;
	}

	public String getGispic() {
		return gispic;
	}

	public void setGispic(String gispic) {
		this.gispic = gispic;
	}

	public String getTransportMemo() {
		return transportMemo;
	}

	public void setTransportMemo(String transportMemo) {
		this.transportMemo = transportMemo;
	}

	public String getMainPicURL() {
		return mainPicURL;
	}

	public void setMainPicURL(String mainPicURL) {
		this.mainPicURL = mainPicURL;
	}

	public int getOrderVal() {
		return orderVal;
	}

	public void setOrderVal(int orderVal) {
		this.orderVal = orderVal;
	}

	public int getAdvertVal() {
		return advertVal;
	}

	public void setAdvertVal(int advertVal) {
		this.advertVal = advertVal;
	}

	public int getColumnVal() {
		return columnVal;
	}

	public void setColumnVal(int columnVal) {
		this.columnVal = columnVal;
	}

	public String getSubMemo() {
		return subMemo;
	}

	public void setSubMemo(String subMemo) {
		this.subMemo = subMemo;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getFormatName() {
		return formatName;
	}

	public void setFormatName(String formatName) {
		this.formatName = formatName;
	}

	public String getModeName() {
		return modeName;
	}

	public void setModeName(String modeName) {
		this.modeName = modeName;
	}

	public String getWallTypeName() {
		return wallTypeName;
	}

	public void setWallTypeName(String wallTypeName) {
		this.wallTypeName = wallTypeName;
	}

	public String getPriceUnitName() {
		return priceUnitName;
	}

	public void setPriceUnitName(String priceUnitName) {
		this.priceUnitName = priceUnitName;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getSehPrice() {
		return sehPrice;
	}

	public void setSehPrice(String sehPrice) {
		this.sehPrice = sehPrice;
	}

	public String getCoveredAreaSet() {
		return coveredAreaSet;
	}

	public void setCoveredAreaSet(String coveredAreaSet) {
		this.coveredAreaSet = coveredAreaSet;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	
	

}
