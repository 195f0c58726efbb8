/*
 * Requests one building project by id. The id is sent as estBuilding.id to EstBuildingController,
 * and ProjectIntroRespones is named as the reply type.
 */
package com.rentarex;

import com.api.HttpApiRequest;
import com.sydalor.ProjectIntroRespones;

import java.util.HashMap;
import java.util.Map;

public class ProjectIntroRequest implements HttpApiRequest<ProjectIntroRespones> {
	private String id = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String GetApiPath() {
		return "EstBuildingController/queryEstBuildingById.json";
	}

	@Override
	public Map<String, String> GetParameters() {
		Map<String, String> parmaMap = new HashMap<String, String>();
		// The id is not passed through "", so a null id is stored as a null value rather than the
		// text "null".
		parmaMap.put("estBuilding.id", id);
		return parmaMap;
	}

	@Override
	public Class<ProjectIntroRespones> getResponseClass() {
		return ProjectIntroRespones.class;
	}

}
