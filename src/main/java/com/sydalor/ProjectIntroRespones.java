/*
 * Carries a single EstBuilding as the data payload of a project introduction reply, stored by
 * reference through setData and null until then.
 */
package com.sydalor;

import com.Model.EstBuilding;
import com.api.HttpApiResponse;

public class ProjectIntroRespones extends HttpApiResponse{

	private static final long serialVersionUID = -7245936236172071170L;
	
	private EstBuilding data;
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public EstBuilding getData() {
		return data;
	}

	public void setData(EstBuilding data) {
		this.data=data;
	}
}
