/*
 * Carries code-type data as a List of com.dto.SysCodelist entries, held by reference and null
 * until setData is called.
 */
package com.sydalor;

import com.api.HttpApiResponse;
import com.dto.SysCodelist;

import java.util.List;

/**
 * 获取代码类型数据 
 */

public class UmCodeResponse extends HttpApiResponse {

	private static final long serialVersionUID = 1L;
	
	private List<SysCodelist> data;

	public List<SysCodelist> getData() {
		return data;
	}

	public void setData(List<SysCodelist> data) {
		this.data = data;
	}
	
}
