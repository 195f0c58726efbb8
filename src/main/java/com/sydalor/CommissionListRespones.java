/*
 * Carries the commission list as its data payload: a List of EstRedcustomCommission held by
 * reference, null until setData is called, and returned as-is by getData.
 */
package com.sydalor;

import com.Model.EstRedcustomCommission;
import com.api.HttpApiResponse;

import java.util.List;

public class CommissionListRespones extends HttpApiResponse {

	private static final long serialVersionUID = 1L;
	/**
	 * 佣金列表（我要佣金）
	 */
	private List<EstRedcustomCommission> data;

	public List<EstRedcustomCommission> getData() {
		return data;
	}

	public void setData(List<EstRedcustomCommission> data) {
		this.data = data;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
