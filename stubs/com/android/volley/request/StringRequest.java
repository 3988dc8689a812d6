// Stand-in for request.StringRequest of the Volley variant SettingActivity imports (its error/ and request/ packages; no registry here serves it).
package com.android.volley.request;

import com.android.volley.Request;
import com.android.volley.Response;

/** A request whose response body is delivered as a String. */
public class StringRequest extends Request {

    private final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
