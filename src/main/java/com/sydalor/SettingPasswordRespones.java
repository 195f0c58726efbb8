/*
 * Carries only an opmessage string for setting a password, null until setOpmessage stores one.
 */
package com.sydalor;

import com.api.HttpApiResponse;

public class SettingPasswordRespones extends HttpApiResponse{

	private static final long serialVersionUID = 1L;
	/**
	 * 返回信息
	 */
	private String opmessage;
	
	public String getOpmessage() {
		return opmessage;
	}
	public void setOpmessage(String opmessage) {
		this.opmessage = opmessage;
	}
	
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
