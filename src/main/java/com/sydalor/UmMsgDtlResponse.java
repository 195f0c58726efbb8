/*
 * Holds one CityManagerUsermessage as the data payload of a message detail reply, stored by
 * reference and null until set.
 */
package com.sydalor;

import com.api.HttpApiResponse;
import com.dto.CityManagerUsermessage;

/**
 * 获取城市经理信问详细息返回 
 */
public class UmMsgDtlResponse extends HttpApiResponse {

	private static final long serialVersionUID = 1L;
	
	private CityManagerUsermessage data;

	public CityManagerUsermessage getData() {
		return data;
	}

	public void setData(CityManagerUsermessage data) {
		this.data = data;
	}
	
}
