// Stand-in for Response of the Volley variant SettingActivity imports (its error/ and request/ packages; no registry here serves it).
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
