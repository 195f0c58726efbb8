package com.Model;

/** 合作伙伴: the partner as the requests name it (estPartner.mphone, estPartner.pwd, estPartner.pid). */
public class EstPartner {
	private String pid;// 合作伙伴编号
	private String mphone;// 手机号
	private String pwd;// 密码

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getMphone() {
		return mphone;
	}

	public void setMphone(String mphone) {
		this.mphone = mphone;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
