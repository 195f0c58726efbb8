/*
 * Carries a Pagination of CityManagerUsermessage entries for the notification list, so the page of
 * messages and whatever paging data Pagination holds arrive together as one object, null until
 * setData is called.
 */
package com.sydalor;

import com.api.HttpApiResponse;
import com.dto.CityManagerUsermessage;
import com.repast.core.system.Pagination;

/**
 * 获取我的通知信息返回 
 */
public class UmMsgResponse extends HttpApiResponse {

	private static final long serialVersionUID = 1L;
	
	private Pagination<CityManagerUsermessage> data;

	public Pagination<CityManagerUsermessage> getData() {
		return data;
	}

	public void setData(Pagination<CityManagerUsermessage> data) {
		this.data = data;
	}
	
	
}
