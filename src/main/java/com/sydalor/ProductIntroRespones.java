/*
 * Holds one EstProduct for a product introduction reply.
 */
package com.sydalor;

import com.Model.EstProduct;
import com.api.HttpApiResponse;

public class ProductIntroRespones extends HttpApiResponse{

	private static final long serialVersionUID = -7245936236172071170L;
	
	private EstProduct estProduct;
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Exposes the estProduct field under the bean property name data, so property-based tools see
	 * data, not estProduct.
	 */
	public EstProduct getData() {
		return estProduct;
	}

	public void setData(EstProduct estProduct) {
		this.estProduct = estProduct;

	}
	
}
