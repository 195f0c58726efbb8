/*
 * Holds one product number, set and read through its pid accessors.
 */
package com.Model;

/** 产品 (estProduct.pid). */
public class EstProduct {
	private String pid;// 产品编号

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
