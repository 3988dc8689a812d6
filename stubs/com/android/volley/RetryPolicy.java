// Stand-in for RetryPolicy of the Volley variant SettingActivity imports (its error/ and request/ packages; no registry here serves it).
package com.android.volley;

import com.android.volley.error.VolleyError;

/** Only getCurrentTimeout() is used (as the connect and read timeout); no retries are made. */
public interface RetryPolicy {

    int getCurrentTimeout();

    int getCurrentRetryCount();

    void retry(VolleyError error) throws VolleyError;
}
