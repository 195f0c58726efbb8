/*
 * Bundles three independently set parts for the second home screen version: a HomeDataV2 object, a
 * list of EstNews for the top picture news, and a Data object under the estBuildingList name. Each
 * field starts null and keeps the reference its setter receives, so a reader must expect any part
 * to be missing.
 */
package com.sydalor;

import com.Model.Data;
import com.Model.EstNews;
import com.Model.HomeDataV2;
import com.api.HttpApiResponse;

import java.util.ArrayList;

/**
 * Home 2.0
 */
public class HomeResponesV2 extends HttpApiResponse{

	private static final long serialVersionUID = -7245936236172071170L;
	
	private HomeDataV2 estNewsList;
	
	private ArrayList<EstNews> topPicNewsList;
	
	private Data estBuildingList;
	
	public HomeDataV2 getEstNewsList() {
		return estNewsList;
	}
	public void setEstNewsList(HomeDataV2 estNewsList) {
		this.estNewsList = estNewsList;
	}
	public ArrayList<EstNews> getTopPicNewsList() {
		return topPicNewsList;
	}
	public void setTopPicNewsList(ArrayList<EstNews> topPicNewsList) {
		this.topPicNewsList = topPicNewsList;
	}
	public Data getEstBuildingList() {
		return estBuildingList;
	}
	public void setEstBuildingList(Data estBuildingList) {
		this.estBuildingList = estBuildingList;
	}
	
}
