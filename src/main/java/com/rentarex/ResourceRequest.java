/*
 * Queries EstBuildingController's resource lookup with the id sent as estResource.bizPKID, naming
 * ResourceRespones as the reply type. The id is put in unchanged, so a null id is stored as a null
 * map value.
 */
package com.rentarex;

import com.api.HttpApiRequest;
import com.sydalor.ResourceRespones;

import java.util.HashMap;
import java.util.Map;

public class ResourceRequest implements HttpApiRequest<ResourceRespones> {
	private String id = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String GetApiPath() {
		return "EstBuildingController/queryEstResourceByBizPkID.json";
	}

	@Override
	public Map<String, String> GetParameters() {
		Map<String, String> parmaMap = new HashMap<String, String>();
		parmaMap.put("estResource.bizPKID", id);
		return parmaMap;
	}

	@Override
	public Class<ResourceRespones> getResponseClass() {
		return ResourceRespones.class;
	}

}
