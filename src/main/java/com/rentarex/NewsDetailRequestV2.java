/*
 * Fetches the details of one news item. The id set on the request is sent as estNews.nid to the
 * estNewsController endpoint, and NewsDetailResponesV2 is named as the reply type.
 */
package com.rentarex;

import com.api.HttpApiRequest;
import com.sydalor.NewsDetailResponesV2;

import java.util.HashMap;
import java.util.Map;

public class NewsDetailRequestV2 implements HttpApiRequest<NewsDetailResponesV2> {
	private String id = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String GetApiPath() {
		return "estNewsController/beforeUpdateEstNews.json?";
	}

	@Override
	public Map<String, String> GetParameters() {
		Map<String, String> parmaMap = new HashMap<String, String>();
		// The id is put in as is, so a null id becomes a null map value.
		parmaMap.put("estNews.nid", id);
		return parmaMap;
	}

	@Override
	public Class<NewsDetailResponesV2> getResponseClass() {
		return NewsDetailResponesV2.class;
	}

}
