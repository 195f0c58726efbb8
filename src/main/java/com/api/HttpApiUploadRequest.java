package com.api;

import java.io.File;
import java.util.Map;

/**
 * Api 上传请求: a request that also sends files, as a multipart form.
 */
public interface HttpApiUploadRequest<T extends HttpApiResponse> extends HttpApiRequest<T> {

	/**
	 * The files to send, keyed by their form field name.
	 */
	public Map<String, File> getFileParams();

}
