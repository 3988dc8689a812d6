package com.jaltavo.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in their own preferences file; an unset key reads as "".
 */
public class SaveData {

    private final SharedPreferences preferences;

    public SaveData(Context context) {
        preferences = context.getSharedPreferences("jaltavo_save_data", Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public String get(String key) {
        return preferences.getString(key, "");
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
