/*
 * Carries a list of EstResource entries as the data payload; the setter keeps the caller's list
 * reference, and the getter returns it, or null if it was never set.
 */
package com.sydalor;

import com.Model.EstResource;
import com.api.HttpApiResponse;

import java.util.ArrayList;

public class ResourceRespones extends HttpApiResponse{

	private static final long serialVersionUID = -7245936236172071170L;
	
	private ArrayList<EstResource> data;

	public ArrayList<EstResource> getData() {
		return data;
	}

	public void setData(ArrayList<EstResource> data) {
		this.data = data;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
