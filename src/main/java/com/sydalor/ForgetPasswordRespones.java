/*
 * Holds three independent String fields for the forgotten-password reply: pid, the SMS check code
 * and a result message. Each is null until its own setter runs. Nothing here checks or links them,
 * so the code building the response decides which ones are filled.
 */
package com.sydalor;

import com.api.HttpApiResponse;

public class ForgetPasswordRespones extends HttpApiResponse{

	private static final long serialVersionUID = 1L;
	
	private String pid;
	
    /**
     * 短信验证码
     */
    private String checkCode;
    
    /**
     * 返回信息
     */
    private String opmessage;

	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
    public String getCheckCode() {
        return checkCode;
    }
    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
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
