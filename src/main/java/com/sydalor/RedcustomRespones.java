/*
 * Wraps one RedcustomData object as the data payload, stored by reference through setData and null
 * until then.
 */
package com.sydalor;

import com.Model.RedcustomData;
import com.api.HttpApiResponse;

public class RedcustomRespones extends HttpApiResponse{

	private static final long serialVersionUID = -7245936236172071170L;
	
	private RedcustomData data;
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public RedcustomData getData() {
		return data;
	}

	public void setData(RedcustomData data) {
		this.data = data;

	}
	
}
