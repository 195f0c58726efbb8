package com.sydalor;

import com.api.HttpApiResponse;
import com.dto.CityManagerTask;
import com.repast.core.system.Pagination;

/**
 * 我的任务列表 (a page of city-management tasks); also the reply to saving a task.
 */
public class UmMyResponse extends HttpApiResponse {

	private static final long serialVersionUID = 1L;

	private Pagination<CityManagerTask> data;

	public Pagination<CityManagerTask> getData() {
		return data;
	}

}
