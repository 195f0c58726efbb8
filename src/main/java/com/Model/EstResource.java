/*
 * Holds, as one string, the key of the business record a building resource belongs to.
 */
package com.Model;

/** 楼盘资源 (estResource.bizPKID). */
public class EstResource {
	private String bizPKID;// 所属业务主键

	public String getBizPKID() {
		return bizPKID;
	}

	public void setBizPKID(String bizPKID) {
		this.bizPKID = bizPKID;
	}
}
