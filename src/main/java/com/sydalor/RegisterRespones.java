/*
 * Returns the registered EstPartner record and an opmessage string. The two are set independently,
 * so a response can carry either, both or neither.
 */
package com.sydalor;

import com.Model.EstPartner;
import com.api.HttpApiResponse;

/**
 * 用户注册信息返回
 */
public class RegisterRespones extends HttpApiResponse {

	private static final long serialVersionUID = 1L;

	private EstPartner data;

	/**
	 * 注册失败原因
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
