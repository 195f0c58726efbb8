// Stands in for ksoap2-android's org.ksoap2.transport.HttpTransportSE: POSTs the envelope to the
// service with HttpURLConnection and parses the reply into the envelope.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
    /**
     * Ignored here: in ksoap2-android a true debug keeps the sent and received XML in requestDump
     * and responseDump, and this class has neither field.
     */
    public boolean debug;
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Connection failures come through as HttpURLConnection throws them (SocketTimeoutException,
     * UnknownHostException, ConnectException...); a Fault reply throws SoapFault.
     */
    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] body = envelope.write().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + status);
            }
            try {
                envelope.parse(in);
            } catch (XmlPullParserException e) {
                if (status >= 400) {
                    throw new IOException("HTTP " + status, e);
                }
                throw e;
            } finally {
                in.close();
            }
            if (status >= 400) {
                throw new IOException("HTTP " + status);
            }
        } finally {
            connection.disconnect();
        }
    }
}
