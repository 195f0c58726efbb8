package com.sydalor;

import com.api.HttpApiResponse;
import com.dto.CityManagerTask;

/**
 * 任务详情 (one city-management task with its pictures)
 */
public class UmTskDtlResponse extends HttpApiResponse {

	private static final long serialVersionUID = 1L;

	private CityManagerTask data;

	public CityManagerTask getData() {
		return data;
	}

}
