package com.sydalor;

import com.api.HttpApiResponse;

/**
 * 楼盘列表返回 (ProjectRequest); nothing reads its fields.
 */
public class ProjectRespones extends HttpApiResponse {

	private static final long serialVersionUID = 1L;

}
