/*
 * Carries one partner number, the pid that the commission-record request names.
 */
package com.Model;

/** 合作伙伴领取佣金记录 (estCashapp.pid). */
public class EstCashapp {
	private String pid;// 合作伙伴编号

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
