/*
 * Sends the id as estProduct.pid to the estProductController product detail endpoint, and names
 * ProductIntroRespones as the reply type.
 */
package com.rentarex;

import com.api.HttpApiRequest;
import com.sydalor.ProductIntroRespones;

import java.util.HashMap;
import java.util.Map;

public class ProductIntroRequest implements HttpApiRequest<ProductIntroRespones> {
	private String id = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String GetApiPath() {
		return "estProductController/queryEstProductPageDetail.json";
	}

	@Override
	public Map<String, String> GetParameters() {
		Map<String, String> parmaMap = new HashMap<String, String>();
		// The id is put in as is, so a null id is stored as a null value.
		parmaMap.put("estProduct.pid", id);
		return parmaMap;
	}

	@Override
	public Class<ProductIntroRespones> getResponseClass() {
		return ProductIntroRespones.class;
	}

}
