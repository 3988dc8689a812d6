// Stand-in for the layout-variant Volley library's error.VolleyError (not served by any registry here).
package com.android.volley.error;

/** A failed request: an IOException or a non-2xx status. */
public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
