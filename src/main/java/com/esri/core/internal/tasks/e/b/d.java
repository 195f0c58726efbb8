package com.esri.core.internal.tasks.e.b;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.d_2;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * A task that fetches bytes from a WMTS service.
 */
public class d
		extends d_2<byte[]> {

	private static final long serialVersionUID = 1L;

	@Override
	public Object execute() throws EsriSecurityException, IOException, URISyntaxException {
		return a();
	}

	/**
	 * Constructs a {@link d}.
	 * 
	 * @param input
	 *            input parameters to be used for fetching the resulting byte[].
	 * @param baseURL
	 *            the base URL of the service.
	 * @param credentials
	 *            takes a {@link UserCredentials} to use. This parameter can be null.
	 */
	public d(e input, String baseURL,
			UserCredentials credentials) {
		super(input, baseURL, credentials);
	}

	/**
	 * Constructs a {@link d}.
	 * 
	 * @param input
	 *            input parameters to be used for fetching the resulting byte[].
	 * @param baseURL
	 *            the base URL of the service.
	 * @param credentials
	 *            takes a {@link UserCredentials} to use. This parameter can be null.
	 * @param listener
	 *            a {@link TaskListener} instance.
	 */
	public d(e input,
			String baseURL, UserCredentials credentials,
			TaskListener<byte[]> listener) {
		super(input, baseURL, credentials, listener);
	}

	/**
	 * Fetch the byte array. It is used internally in the
	 * {@link #execute()} method of this task.
	 * 
	 * @return a byte array containing the value associated with the specified action.
	 * @throws IOException
	 * @throws URISyntaxException
	 */
	public byte[] a() throws EsriSecurityException, IOException, URISyntaxException {
		// The action input must be an e, as both constructors require.
		e input = (e) getActionInput();
		byte[] result = null;
		// KVP sends the generated parameters to serviceURL. REST ignores serviceURL and fetches
		// the "RestUrl" value with no parameters. Any other mode returns null.
		switch (input.a()) {
		case KVP:

			result = com.esri.core.internal.io.handler.a_2.a(serviceURL,
					input.generateRequestParams(), getServiceCredentials(), getResponseListener());

			break;
		case REST:
			Map<String, String> params = input.generateRequestParams();
			result = com.esri.core.internal.io.handler.a_2
					.a(params.get("RestUrl"), null, getServiceCredentials(), getResponseListener());

			break;
		default:
			break;
		}

		return result;

	}
}
