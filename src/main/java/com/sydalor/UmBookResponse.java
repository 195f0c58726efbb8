/*
 * Carries a List of CityMamagerUserinfo entries as the data payload, stored by reference and null
 * until set.
 */
package com.sydalor;

import com.api.HttpApiResponse;
import com.dto.CityMamagerUserinfo;

import java.util.List;

public class UmBookResponse extends HttpApiResponse {

	private List<CityMamagerUserinfo> data;

	public List<CityMamagerUserinfo> getData() {
		return data;
	}

	public void setData(List<CityMamagerUserinfo> data) {
		this.data = data;
	}
	
}
