/*
 * Contract for one API call: its path, string parameters and JSON response class.
 */
package com.api;

import java.util.Map;

/**
 * Api 请求
 */
public interface HttpApiRequest<T extends HttpApiResponse> {

	public Class<T> getResponseClass();

	public String GetApiPath();

	public Map<String, String> GetParameters();

}
