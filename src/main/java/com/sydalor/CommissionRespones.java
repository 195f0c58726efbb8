/*
 * Holds one EstPartner record as the payload; setEstPartner stores the reference it is given, and
 * getEstPartner returns it, or null before any set.
 */
package com.sydalor;

import com.Model.EstPartner;
import com.api.HttpApiResponse;

public class CommissionRespones extends HttpApiResponse{

	private static final long serialVersionUID = 1L;
	/**
	 * 个人佣金认证信息（我要佣金）
	 */
	private EstPartner estPartner;

	public EstPartner getEstPartner() {
		return estPartner;
	}

	public void setEstPartner(EstPartner estPartner) {
		this.estPartner = estPartner;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
