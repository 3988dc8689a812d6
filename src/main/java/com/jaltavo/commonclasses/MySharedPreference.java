package com.jaltavo.commonclasses;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one preferences file. Unset keys read as false, "" or 0.
 * Writes are committed at once, so another instance reading right after sees the new value.
 */
public class MySharedPreference {

    private final SharedPreferences preferences;

    public MySharedPreference(Context context) {
        preferences = context.getSharedPreferences("jaltavo_prefs", Context.MODE_PRIVATE);
    }

    public boolean getboolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putboolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }
}
