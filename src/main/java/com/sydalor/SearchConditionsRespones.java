/*
 * Lists the filter options for a search as eight ConditionEntity lists: province, city, district,
 * mode, hire area, price area, covered area set and format. Unlike the other responses, each list
 * starts as an empty ArrayList, so a fresh instance reads as empty lists instead of null. Getters
 * return the stored list itself, so a builder can either add to it in place or replace it through
 * the matching setter.
 */
package com.sydalor;

import com.Model.ConditionEntity;
import com.api.HttpApiResponse;

import java.util.ArrayList;

/**
 * 新居-搜索框-筛选条件信息获取 
 */
public class SearchConditionsRespones extends HttpApiResponse {

	private static final long serialVersionUID = -7245936236172071170L;

	/**
	 * Empty by default, but calling a setter with null brings back the null case. The empty-list
	 * guarantee holds only while every setter receives a non-null list.
	 */
	private ArrayList<ConditionEntity> provinceList = new ArrayList<>();
	private ArrayList<ConditionEntity> cityList = new ArrayList<>();
	private ArrayList<ConditionEntity> districtList = new ArrayList<>();
	private ArrayList<ConditionEntity> modeList = new ArrayList<>();
	private ArrayList<ConditionEntity> hireAreaList = new ArrayList<>();
	private ArrayList<ConditionEntity> priceAreaList = new ArrayList<>();
	private ArrayList<ConditionEntity> coveredAreaSetList = new ArrayList<>();
	private ArrayList<ConditionEntity> formatList = new ArrayList<>();

	/**
	 * Returns the live list, not a copy, so adding to it changes this response directly.
	 */
	public ArrayList<ConditionEntity> getProvinceList() {
		return provinceList;
	}

	public void setProvinceList(ArrayList<ConditionEntity> provinceList) {
		this.provinceList = provinceList;
	}

	public ArrayList<ConditionEntity> getCityList() {
		return cityList;
	}

	public void setCityList(ArrayList<ConditionEntity> cityList) {
		this.cityList = cityList;
	}

	public ArrayList<ConditionEntity> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(ArrayList<ConditionEntity> districtList) {
		this.districtList = districtList;
	}

	public ArrayList<ConditionEntity> getModeList() {
		return modeList;
	}

	public void setModeList(ArrayList<ConditionEntity> modeList) {
		this.modeList = modeList;
	}

	public ArrayList<ConditionEntity> getHireAreaList() {
		return hireAreaList;
	}

	public void setHireAreaList(ArrayList<ConditionEntity> hireAreaList) {
		this.hireAreaList = hireAreaList;
	}

	public ArrayList<ConditionEntity> getPriceAreaList() {
		return priceAreaList;
	}

	public void setPriceAreaList(ArrayList<ConditionEntity> priceAreaList) {
		this.priceAreaList = priceAreaList;
	}

	public ArrayList<ConditionEntity> getCoveredAreaSetList() {
		return coveredAreaSetList;
	}

	public void setCoveredAreaSetList(ArrayList<ConditionEntity> coveredAreaSetList) {
		this.coveredAreaSetList = coveredAreaSetList;
	}

	public ArrayList<ConditionEntity> getFormatList() {
		return formatList;
	}

	public void setFormatList(ArrayList<ConditionEntity> formatList) {
		this.formatList = formatList;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
