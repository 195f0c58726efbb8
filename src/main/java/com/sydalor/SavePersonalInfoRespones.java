/*
 * Returns the EstPartner record and an opmessage string after personal information is saved. Both
 * are stored references, null until set, and nothing here ties the message to the record's state.
 */
package com.sydalor;

import com.Model.EstPartner;
import com.api.HttpApiResponse;

/**
 * 获取额外资料状态信息返回
 */
public class SavePersonalInfoRespones extends HttpApiResponse {

	private static final long serialVersionUID = 1L;
	//个人信息
	private EstPartner data;
	
	/**
	 * 认证失败原因
	 */
	private String opmessage;

	public EstPartner getData() {
		return data;
	}

	public void setData(EstPartner data) {
		this.data = data;
	}
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getOpmessage() {
		return opmessage;
	}

	public void setOpmessage(String opmessage) {
		this.opmessage = opmessage;
	}
	
}
