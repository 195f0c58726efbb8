/*
 * Holds a single Test model as the data payload, stored by reference and null until setData is
 * called.
 */
package com.sydalor;

import com.Model.Test;
import com.api.HttpApiResponse;

/**
 * 测试所用实体
 */
public class TestResponse extends HttpApiResponse{

	private static final long serialVersionUID = -8002891811813813893L;

	/**
	 * 测试数据Model
	 */
	private Test data;

	public Test getData() {
		return data;
	}

	public void setData(Test data) {
		this.data = data;
	}
	
	
}
