/*
 * Follows the same flow as ComHttpApiClient, but every request is sent as POST, whether it is an
 * upload or not. The path is appended to a base address read from the benzhan.csm system property,
 * with a built-in address used when that property is unset. The JSON reply is parsed by Gson into
 * the request's response class. Empty bodies and IOExceptions both yield null.
 * getDefaulRestApiClient returns one shared instance.
 */
package com.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.util.WebUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.Date;

public class DefaultHttpApiClient implements HttpApiClient {

	private final String TAG = "DefaultRestApiClient";

	public DefaultHttpApiClient() {

	}

	private static HttpApiClient mRestApiClient = new DefaultHttpApiClient();

	public static HttpApiClient getDefaulRestApiClient() {
		return mRestApiClient;
	}

	private int mConnectTimeout = 10 * 1000;
	private int mReadTimeout = 10 * 1000;

	@Override
	public <T extends HttpApiResponse> T execute(HttpApiRequest<T> request) 
	{
		// Plain concatenation: the base must end with a slash or GetApiPath must start with one,
		// or the path segments run together.
		String lsApiPath = System.getProperty("benzhan.csm", "http://203.0.113.10:10031/csm/")+request.GetApiPath();
		Log.i(TAG, request.getClass() + "->" + lsApiPath);
		try {
			String content;
			if (request instanceof HttpApiUploadRequest) {
				HttpApiUploadRequest upRequest =(HttpApiUploadRequest) request;
				content = WebUtils.doPost(lsApiPath, upRequest.GetParameters(),upRequest.getFileParams(),
						mConnectTimeout, mReadTimeout);
			} else {
				content = WebUtils.doPost(lsApiPath, request.GetParameters(),
						mConnectTimeout, mReadTimeout);
			}
			HttpApiResponse response = null;
			if(content.length()>0)
			{
				Gson lsJson = new GsonBuilder().registerTypeAdapter(Date.class, new DateSerializerUtil()).setDateFormat(DateFormat.LONG).create();
				Log.i(TAG, request.getClass() + "->收到："+content);
				response = lsJson.fromJson(content, request.getResponseClass());
			}
			// The unchecked cast to T holds because parsing used the class the request itself
			// reports.
			return (T)response;
		} catch (IOException e) {
			Log.i(TAG, request.getClass()
					+ "->！！！！！！！！！！！！！！！！"
					+ e.toString());
			return null;
		}
	}

	// 自定义的 序列化器
	private static class DateSerializerUtil implements JsonDeserializer<Date>,
			JsonSerializer<Date> {
		public JsonElement serialize(Date date, Type type,
		                             JsonSerializationContext context) {
			return new JsonPrimitive(date.getTime());
		}

		public Date deserialize(JsonElement element, Type type,
				JsonDeserializationContext context) {
			// Expects a JSON number of epoch milliseconds, the form serialize writes.
			return new Date(element.getAsJsonPrimitive().getAsLong());
		}
	}	

}
