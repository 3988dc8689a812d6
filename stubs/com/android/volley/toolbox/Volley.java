// Stand-in for toolbox.Volley of the Volley variant SettingActivity imports (its error/ and request/ packages; no registry here serves it).
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
