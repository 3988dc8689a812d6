// Stand-in for error.VolleyError of the Volley variant SettingActivity imports (its error/ and request/ packages; no registry here serves it).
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
