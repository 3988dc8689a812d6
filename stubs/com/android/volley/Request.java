// Stand-in for Request of the Volley variant SettingActivity imports (its error/ and request/ packages; no registry here serves it).
package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * An HTTP request: GET sends getParams() as the query string, POST as a form body;
 * getHeaders() become request headers. RequestQueue.add runs it.
 */
public abstract class Request {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    /** Connect and read timeout when no retry policy is set. */
    private static final int DEFAULT_TIMEOUT_MS = 2500;

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private RetryPolicy retryPolicy;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** The policy's getCurrentTimeout() is the connect and read timeout; retries are not made. */
    public Request setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /** Hands the response body to the listener; called on the main thread. */
    protected abstract void deliverResponse(String response);

    void deliverError(VolleyError error) {
        errorListener.onErrorResponse(error);
    }

    /** Sends the request and returns the body; runs on the queue's background thread. */
    String perform() throws VolleyError {
        try {
            String params = encode(getParams());
            String target = url;
            if (method == Method.GET && !params.isEmpty()) {
                target += (url.contains("?") ? "&" : "?") + params;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            try {
                int timeout = retryPolicy == null ? DEFAULT_TIMEOUT_MS : retryPolicy.getCurrentTimeout();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setRequestMethod(method == Method.POST ? "POST" : "GET");
                if (method == Method.POST) {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                }
                for (Map.Entry<String, String> header : getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (method == Method.POST) {
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    try {
                        out.write(params.getBytes("UTF-8"));
                    } finally {
                        out.close();
                    }
                }
                int status = connection.getResponseCode();
                if (status < 200 || status > 299) {
                    throw new VolleyError("HTTP " + status + " from " + target);
                }
                InputStream in = connection.getInputStream();
                try {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        body.write(buffer, 0, n);
                    }
                    return body.toString("UTF-8");
                } finally {
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new VolleyError(e);
        }
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder encoded = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (encoded.length() > 0) {
                    encoded.append('&');
                }
                encoded.append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        return encoded.toString();
    }
}
