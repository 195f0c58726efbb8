/*
 * Holds an endpoint path, a parameter map and a response class supplied at run time, so a call can
 * be made without a dedicated request class. Each getter returns exactly what was last stored.
 */
package com.rentarex;

import com.api.HttpApiRequest;
import com.api.HttpApiResponse;

import java.util.Map;

public class CommonRequest implements HttpApiRequest<HttpApiResponse> {
	private String apiPath;
	private Map<String, String> params = null;
	private Class responseClass;

	public CommonRequest() {
	}
	
	public CommonRequest(String _apiPath, Map<String, String> _params, Class _responseClass){
		apiPath = _apiPath;
		params = _params;
		responseClass = _responseClass;
	}
	
	public void setApiPath(String _apiPath){
		apiPath = _apiPath;
	}
	
	public void setParameters(Map<String, String> _params)
	{
		params = _params;
	}

	public void setResponseClass(Class _responseClass){
		responseClass = _responseClass;
	}
	
	@Override
	public String GetApiPath() {
		return apiPath;
	}

	@Override
	public Map<String, String> GetParameters() {
		// Returns the caller's own map, not a copy, and returns null until parameters are set by
		// the constructor or setParameters.
		return params;
	}

	@Override
	public Class getResponseClass() {
		return responseClass;
	}

}
