package com.sydalor;

import com.api.HttpApiResponse;

/**
 * 产品列表返回 (ProductRequest); nothing reads its fields.
 */
public class ProductRespones extends HttpApiResponse {

	private static final long serialVersionUID = 1L;

}
