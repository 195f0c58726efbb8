package com.sydalor;

import com.api.HttpApiResponse;

/**
 * 首页返回 (HomeRequest); nothing reads its fields.
 */
public class HomeRespones extends HttpApiResponse {

	private static final long serialVersionUID = 1L;

}
