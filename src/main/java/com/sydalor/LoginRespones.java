/*
 * Returns the EstPartner record for a login together with an infoComplete string; both are stored
 * references with no checks, null until set.
 */
package com.sydalor;

import com.Model.EstPartner;
import com.api.HttpApiResponse;

/**
 * 用户登陆信息返回
 */
public class LoginRespones extends HttpApiResponse{

	private static final long serialVersionUID = 1L;
	
	private EstPartner data;
	
	/**
	 * Kept as a String, so any flag values are chosen by whoever sets it, not by this class.
	 */
	private String infoComplete;

	public EstPartner getData() {
		return data;
	}

	public void setData(EstPartner data) {
		this.data = data;
	}

	public String getInfoComplete() {
		return infoComplete;
	}

	public void setInfoComplete(String infoComplete) {
		this.infoComplete = infoComplete;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
