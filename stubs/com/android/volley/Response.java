// Stand-in for the layout-variant Volley library's Response (not served by any registry here).
package com.android.volley;

import com.android.volley.error.VolleyError;

/** Holds the callback interfaces; both are called on the main thread. */
public class Response {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
