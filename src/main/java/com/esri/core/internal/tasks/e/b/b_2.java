package com.esri.core.internal.tasks.e.b;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.d_2;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.EsriServiceException;
import com.esri.core.io.UserCredentials;
import com.esri.core.ogc.wmts.WMTSServiceInfo;
import com.esri.core.ogc.wmts.WMTSServiceMode;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A task that fetches and parses the GetCapabilities document to obtain the service metadata of a WMTS service.
 * <p>
 * See {@link WMTSServiceInfo} for the resulting service metadata info.
 * </p>
 */
public class b_2 extends
		d_2 {

	private static final long serialVersionUID = 1L;
	// service URL without its query string
	private String a = null;
	// query parameters taken from the service URL
	private Map<String, String> b = null;

	@Override
	public Object execute() throws EsriSecurityException, IOException, ParserConfigurationException, SAXException {
		WMTSServiceInfo results = a();

		return results;
	}

	/**
	 * Constructs a {@link b_2}.
	 * 
	 * @param input
	 *            input parameters to be used for fetching the service metadata.
	 * @param baseURL
	 *            the URL of the service.
	 * @param credentials
	 *            takes a {@link UserCredentials} to use. This parameter can be null.
	 * @param listener
	 *            a {@link TaskListener} instance to be used.
	 */
	public b_2(c input, String baseURL,
			UserCredentials credentials,
			TaskListener<WMTSServiceInfo> listener) {
		super(input, baseURL, credentials, listener);
	}

	/**
	 * Constructs a {@link b_2}.
	 * <p>
	 * Passes a null listener to the super with no response listener specified.
	 * </p>
	 * @param input
	 *            input parameters to be used for fetching the service metadata.
	 * @param baseURL
	 *            the URL of the service.
	 * @param credentials
	 *            takes a {@link UserCredentials} to use. This parameter can be null.
	 */
	public b_2(c input, String baseURL,
			UserCredentials credentials) {
		this(input, baseURL, credentials, null);
		if (serviceURL.contains("?")) {
			String[] ss1 = serviceURL.split("\\?");
			a = ss1[0];
			if (ss1.length == 2) {
				String[] paraStrs = ss1[1].split("&");
				b = new HashMap<String, String>();
				for (int i = 0; i < paraStrs.length; i++) {
					String[] kv = paraStrs[i].split("=", 2);
					b.put(kv[0], kv.length > 1 ? kv[1] : "");
				}
			}
		}
		if (input == null)
			throw new EsriServiceException(
					"The WMTS get capabilities task requires input parameters");
		if (!input.validate())
			throw new EsriServiceException(
					"At least one parameter is missing or incorrect. ");

	}

	/**
	 * Fetches the capabilities document and parses it. It is used internally in the
	 * {@link #execute()} method of this task.
	 * 
	 * @return a {@link WMTSServiceInfo} object containing the metadata for the service.
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	public WMTSServiceInfo a()
			throws EsriSecurityException, IOException,
			ParserConfigurationException, SAXException {
		Map<String, String> params = null;
		InputStreamReader content = null;
		// Only KVP mode sends request parameters; in other modes params stays null and only the
		// URL is requested.
		if (((c) actionInput).b() == WMTSServiceMode.KVP) {
			params = actionInput.generateRequestParams();
			// Query parameters from the service URL are added last, so they replace generated
			// parameters with the same key.
			if (b != null)
				params.putAll(b);
		}
		// a is null when the URL had no '?' or when the four-argument constructor was used, and
		// then the full serviceURL is requested.
		InputStream responseStream = com.esri.core.internal.io.handler.c
				.c(a == null ? serviceURL : a, params, getServiceCredentials());
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes the content handler receive namespace URIs and local names
		// instead of prefixed names.
		factory.setNamespaceAware(true);
		SAXParser parser = factory.newSAXParser();
		XMLReader xr = parser.getXMLReader();
		try {
			// Stops the parser from resolving external entities referenced by the response;
			// parsers that reject these features fall through to parse with their defaults.
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
			// the parser does not support these features
		}
		a_2 capabilitiesParser = new a_2();
		xr.setContentHandler(capabilitiesParser);
		InputSource inputSource = new InputSource();

		try {

			// A character stream overrides any encoding in the XML declaration, so the response is
			// always decoded as UTF-8.
			content = new InputStreamReader(responseStream, "UTF-8");
			inputSource.setCharacterStream(content);
			xr.parse(inputSource);

		} finally {
			// Closing the reader also closes the response stream beneath it.
			if (content != null) {
				content.close();
			}
		}

		// The result is read only after parsing has finished.
		return capabilitiesParser.a();
	}

}
