/*
 * Sends a GET or POST with form-encoded params and reads the whole reply as UTF-8 text. The params
 * become one encoded query string, appended to the URL for GET or written as the body for POST.
 * The status code picks the normal or the error stream, and the connection is always disconnected
 * at the end. HTTP errors keep their real status; only exceptions give -1.
 */
package com.yd.sdk.m4399ad.utils.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One HTTP request over HttpURLConnection. It never throws: a failure gives a result whose code is
 * -1 and whose text tells the error.
 */
public class HttpConnectionHelper {

    public static class ConnectResult {
        private final int responseCode;
        private final String result;

        ConnectResult(int responseCode, String result) {
            this.responseCode = responseCode;
            this.result = result;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * The params go in the query string for GET and in a form body for POST.
     */
    public static ConnectResult connect(String url, boolean post, Map<String, Object> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder query = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    // Example: {a=1, b="x y"} encodes to a=1&b=x+y, in the map's iteration order;
                    // values pass through String.valueOf, so a null value becomes "null".
                    query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                }
            }
            if (!post && query.length() > 0) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for reading; a time-out ends in the catch with
            // code -1.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (post) {
                conn.setRequestMethod("POST");
                // A POST writes its body even when there are no params.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.toString().getBytes("UTF-8"));
                }
            }
            // getResponseCode sends the request if it hasn't gone yet and waits for the status.
            int code = conn.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Codes of 400 and above are read from the error stream, which may be null.
            // try-with-resources skips closing a null resource and the loop reads nothing, leaving
            // an empty body.
            try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new ConnectResult(code, body.toString("UTF-8"));
        } catch (Exception e) {
            // In place of a body, the text is the exception's class and message, which tells the
            // caller why the request failed.
            return new ConnectResult(-1, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
