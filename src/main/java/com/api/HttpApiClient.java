package com.api;

/**
 * Api客户端
 * 
 *
 */
public interface HttpApiClient {
	
	/**
	 * 发送Api请求
	 * @param <T>  响应对象类型
	 * @param request		请求对象
	 * @return				响应对象
	 */
	<T extends  HttpApiResponse> T execute(HttpApiRequest<T> request);
	
}
