/*
 * Bundles the option lists for the add-customer screen: EstBuilding entries for choosing a
 * building, and six SysCodelist lists for relationship, purchase method, layout, area, supply
 * situation and purchase time. Every field starts null and keeps the reference its setter gets, so
 * a list that was never set reads as null, not empty.
 */
package com.sydalor;

import com.Model.EstBuilding;
import com.Model.SysCodelist;
import com.api.HttpApiResponse;

import java.util.ArrayList;

/**
 * 获取添加客户界面信息返回
 */
public class ShowEstRedcustomAddRespones extends HttpApiResponse{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 选择楼盘信息
	 */
	private ArrayList<EstBuilding> buildIdsList;
	
	//客户关系
	private ArrayList<SysCodelist> relationship;
	
	//购买方式
	private ArrayList<SysCodelist> accessModeList;
	
	//户型
	private ArrayList<SysCodelist> useidsList;
	
	//面积
	private ArrayList<SysCodelist> careaidsList;
	
	//货源情况
	private ArrayList<SysCodelist> supplyType;
		
	//购房时间
	private ArrayList<SysCodelist> buyTimeType;

	/**
	 * SysCodelist here is the com.Model class, which differs from the com.dto.SysCodelist that
	 * UmCodeResponse returns; the two are not interchangeable.
	 */
	public ArrayList<SysCodelist> getRelationship() {
		return relationship;
	}

	public void setRelationship(ArrayList<SysCodelist> relationship) {
		this.relationship = relationship;
	}

	public ArrayList<SysCodelist> getAccessModeList() {
		return accessModeList;
	}

	public void setAccessModeList(ArrayList<SysCodelist> accessModeList) {
		this.accessModeList = accessModeList;
	}

	/**
	 * This is the one list in the class typed EstBuilding rather than SysCodelist, so callers read
	 * building fields from it, not code entries.
	 */
	public ArrayList<EstBuilding> getBuildIdsList() {
		return buildIdsList;
	}

	public void setBuildIdsList(ArrayList<EstBuilding> buildIdsList) {
		this.buildIdsList = buildIdsList;
	}

	public ArrayList<SysCodelist> getUseidsList() {
		return useidsList;
	}

	public void setUseidsList(ArrayList<SysCodelist> useidsList) {
		this.useidsList = useidsList;
	}

	public ArrayList<SysCodelist> getCareaidsList() {
		return careaidsList;
	}

	public void setCareaidsList(ArrayList<SysCodelist> careaidsList) {
		this.careaidsList = careaidsList;
	}

	public ArrayList<SysCodelist> getSupplyType() {
		return supplyType;
	}

	public void setSupplyType(ArrayList<SysCodelist> supplyType) {
		this.supplyType = supplyType;
	}

	public ArrayList<SysCodelist> getBuyTimeType() {
		return buyTimeType;
	}

	public void setBuyTimeType(ArrayList<SysCodelist> buyTimeType) {
		this.buyTimeType = buyTimeType;
	}
	
}
