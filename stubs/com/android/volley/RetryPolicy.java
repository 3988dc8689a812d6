// Stand-in for the layout-variant Volley library's RetryPolicy (not served by any registry here).
package com.android.volley;

import com.android.volley.error.VolleyError;

/** Only getCurrentTimeout() is used (as the connect and read timeout); no retries are made. */
public interface RetryPolicy {

    int getCurrentTimeout();

    int getCurrentRetryCount();

    void retry(VolleyError error) throws VolleyError;
}
