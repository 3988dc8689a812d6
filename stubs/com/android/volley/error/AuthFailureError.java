// Stand-in for error.AuthFailureError of the Volley variant SettingActivity imports (its error/ and request/ packages; no registry here serves it).
package com.android.volley.error;

public class AuthFailureError extends VolleyError {

    public AuthFailureError(String message) {
        super(message);
    }
}
