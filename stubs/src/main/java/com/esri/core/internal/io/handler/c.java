// Stand-in for the ArcGIS Runtime internal HTTP handler: a GET of the URL with the parameters
// as its query string. The credentials are not sent (the stand-in server needs none).
package com.esri.core.internal.io.handler;

import com.esri.core.io.UserCredentials;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class c {

    /** Opens the reply body; a status other than 200 throws IOException. */
    public static InputStream c(String url, Map<String, String> params,
            UserCredentials credentials) throws IOException {
        StringBuilder sb = new StringBuilder(url);
        if (params != null) {
            char sep = url.contains("?") ? '&' : '?';
            for (Map.Entry<String, String> p : params.entrySet()) {
                sb.append(sep).append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(p.getValue(), "UTF-8"));
                sep = '&';
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return conn.getInputStream();
    }
}
