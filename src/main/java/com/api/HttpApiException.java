/*
 * Checked exception that describes a failed API call by host URL, API path, parameter string and
 * error text, each with a getter and setter; the constructor fills all four.
 */
package com.api;

/**
 * Api 请求异常
 * 
 *
 */
public class HttpApiException extends Exception {

	private static final long serialVersionUID = -2330115073673443100L;

	private String hostUrl;

	private String apiPath;

	private String paramValues;

	private String exception;

	public String getHostUrl() {
		return hostUrl;
	}

	public void setHostUrl(String hostUrl) {
		this.hostUrl = hostUrl;
	}

	public String getApiPath() {
		return apiPath;
	}

	public void setApiPath(String apiPath) {
		this.apiPath = apiPath;
	}

	public String getParamValues() {
		return paramValues;
	}

	public void setParamValues(String paramValues) {
		this.paramValues = paramValues;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	/**
	 * 构造方法
	 *
	 */
	public HttpApiException(String hostUrl, String apiPath, String paramValues,
			String exception) {

		this.hostUrl = hostUrl;
		this.apiPath = apiPath;
		this.paramValues = paramValues;
		this.exception = exception;
	}

	@Override
	public String toString() {
		// Joins the four fields with no separator; a null field shows as the text null.
		return hostUrl + apiPath + paramValues + exception;
	}

}
