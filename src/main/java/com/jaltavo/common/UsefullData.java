/*
 * Answers two device questions from a stored Context: whether a network is connected, read from
 * ConnectivityManager's active network info, and the device's ANDROID_ID from the secure settings.
 * The network check needs an instance, while the id lookup is static and takes its own Context.
 */
package com.jaltavo.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class UsefullData {

    private final Context context;

    public UsefullData(Context context) {
        this.context = context;
    }

    /**
     * True when the connectivity service reports an active, connected network.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, and that reads as not
        // connected here.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device's id (Settings.Secure.ANDROID_ID).
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
