/*
 * Returns the user's EstPartner record along with four option lists of Biztype, UseCity, AgeArea
 * and Sex entries. Every field is independent, starts null and keeps whatever reference its setter
 * receives; nothing here filters the lists by the partner record.
 */
package com.sydalor;

import com.Model.AgeArea;
import com.Model.Biztype;
import com.Model.EstPartner;
import com.Model.Sex;
import com.Model.UseCity;
import com.api.HttpApiResponse;

import java.util.ArrayList;

/**
 * 获取额外资料状态信息返回
 */
public class PersonalInfoRespones extends HttpApiResponse {

	private static final long serialVersionUID = 1L;

	private EstPartner data;
	/**
	 * 业务类型
	 */
	private ArrayList<Biztype> bizTypeList;
	/**
	 * 业务地区
	 */
	private ArrayList<UseCity> useCityList;

	/**
	 * Like the other lists, this reads as null rather than empty when never set, so callers need a
	 * null check before iterating.
	 */
	private ArrayList<AgeArea> ageAreaList;

	private ArrayList<Sex> sexList;

	public ArrayList<Biztype> getBizTypeList() {
		return bizTypeList;
	}

	public void setBizTypeList(ArrayList<Biztype> bizTypeList) {
		this.bizTypeList = bizTypeList;
	}

	public ArrayList<UseCity> getUseCityList() {
		return useCityList;
	}

	public void setUseCityList(ArrayList<UseCity> useCityList) {
		this.useCityList = useCityList;
	}

	public ArrayList<AgeArea> getAgeAreaList() {
		return ageAreaList;
	}

	public void setAgeAreaList(ArrayList<AgeArea> ageAreaList) {
		this.ageAreaList = ageAreaList;
	}

	public EstPartner getData() {
		return data;
	}

	public void setData(EstPartner data) {
		this.data = data;
	}

	public ArrayList<Sex> getSexList() {
		return sexList;
	}

	public void setSexList(ArrayList<Sex> sexList) {
		this.sexList = sexList;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
