/*
 * Sends HTTP requests with HttpURLConnection and returns the reply body as text. Each public call
 * builds its connection through open and writes a body if it has one. It then passes the
 * connection to getResponse, which checks the status, reads the body in the charset the reply
 * declares (UTF-8 otherwise) and disconnects. buildQuery serves both the form post body and the
 * GET query string.
 */
package com.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP calls of the JSON API: form posts, multipart uploads and GETs. Each returns the reply body
 * ("" when empty) and throws IOException for a failed connection or an HTTP error status. Entries
 * with a null key or value are not sent.
 */
public final class WebUtils {

    /**
     * Used to encode everything sent, and as the fallback for decoding replies that declare no
     * charset.
     */
    private static final String CHARSET = "UTF-8";

    private WebUtils() {
    }

    /** POST as application/x-www-form-urlencoded. */
    public static String doPost(String url, Map<String, String> params, int connectTimeout, int readTimeout)
            throws IOException {
        // The body is the same text buildQuery makes for GETs, in the map's iteration order. For
        // example, {a=1, b=x y} gives a=1&b=x+y.
        HttpURLConnection conn = open(url, "POST", "application/x-www-form-urlencoded;charset=" + CHARSET,
                connectTimeout, readTimeout);
        OutputStream out = conn.getOutputStream();
        out.write(buildQuery(params).getBytes(CHARSET));
        out.close();
        return getResponse(conn);
    }

    /** POST as multipart/form-data: the text fields, then each file under its field name. */
    public static String doPost(String url, Map<String, String> params, Map<String, File> fileParams,
                                int connectTimeout, int readTimeout) throws IOException {
        // The boundary ends in the current time in milliseconds. Each part starts with "--" plus
        // the boundary, and the body ends with that marker followed by "--".
        String boundary = "----WebUtils" + System.currentTimeMillis();
        HttpURLConnection conn = open(url, "POST", "multipart/form-data;charset=" + CHARSET + ";boundary=" + boundary,
                connectTimeout, readTimeout);
        // Set only after the closing boundary is written and the stream closed. If any write or
        // file read throws first, the finally below closes the stream and disconnects.
        boolean sent = false;
        OutputStream out = conn.getOutputStream();
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                                + "\"\r\nContent-Type: text/plain;charset=" + CHARSET + "\r\n\r\n").getBytes(CHARSET));
                        out.write(entry.getValue().getBytes(CHARSET));
                        out.write("\r\n".getBytes(CHARSET));
                    }
                }
            }
            if (fileParams != null) {
                for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                    File file = entry.getValue();
                    if (entry.getKey() != null && file != null) {
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                                + "\"; filename=\"" + file.getName()
                                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
                        // The file is streamed through copy in 8192-byte chunks, and it is closed
                        // even when copying throws.
                        InputStream in = new FileInputStream(file);
                        try {
                            copy(in, out);
                        } finally {
                            in.close();
                        }
                        out.write("\r\n".getBytes(CHARSET));
                    }
                }
            }
            out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
            // Closing the stream completes the request body before getResponse asks for the
            // status.
            out.close();
            sent = true;
        } finally {
            if (!sent) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the original exception is the one reported
                } finally {
                    conn.disconnect();
                }
            }
        }
        return getResponse(conn);
    }

    /** GET with the parameters in the query; the URL may already hold a query or end in '?'. */
    public static String doGet(String url, Map<String, String> params, int connectTimeout, int readTimeout)
            throws IOException {
        // Worked example: "/api?x=1" with {a=2} becomes "/api?x=1&a=2"; "/api?" becomes
        // "/api?a=2"; "/api" becomes "/api?a=2". An empty query leaves the URL unchanged.
        String query = buildQuery(params);
        if (query.length() > 0) {
            if (url.indexOf('?') < 0) {
                url = url + "?" + query;
            } else if (url.endsWith("?") || url.endsWith("&")) {
                url = url + query;
            } else {
                url = url + "&" + query;
            }
        }
        return getResponse(open(url, "GET", null, connectTimeout, readTimeout));
    }

    private static HttpURLConnection open(String url, String method, String contentType, int connectTimeout,
                                          int readTimeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setRequestProperty("Accept", "text/plain,application/json,text/xml");
        // Only the two POSTs pass a content type. setDoOutput(true) is required before
        // getOutputStream can be used, so a GET leaves it unset.
        if (contentType != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
        }
        return conn;
    }

    /**
     * Skips entries with a null key or value, joins the rest with '&', and URL-encodes keys and
     * values in UTF-8. A null map, or one whose entries are all skipped, gives "".
     */
    private static String buildQuery(Map<String, String> params) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), CHARSET));
        }
        return query.toString();
    }

    private static String getResponse(HttpURLConnection conn) throws IOException {
        try {
            int code = conn.getResponseCode();
            // Any status of 400 or above becomes an IOException naming the code, the message and
            // the URL, so an error page is never returned as a result; the finally still
            // disconnects.
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + ": " + conn.getURL());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                copy(in, body);
            } finally {
                in.close();
            }
            // An unknown charset name in the reply makes toString throw
            // UnsupportedEncodingException, which is itself an IOException.
            return body.toString(charsetOf(conn.getContentType()));
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Example: for text/xml; Charset="ISO-8859-1" the trimmed part matches case-insensitively,
     * substring(8) gives "ISO-8859-1" with its quotes, and the quotes are then removed. A null
     * header, or one without a charset, gives UTF-8.
     */
    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "");
                }
            }
        }
        return CHARSET;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // With this non-empty buffer, read returns at least one byte or -1, so the loop ends only
        // at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
