// Stand-in for the layout-variant Volley library's error.AuthFailureError (not served by any registry here).
package com.android.volley.error;

public class AuthFailureError extends VolleyError {

    public AuthFailureError(String message) {
        super(message);
    }
}
