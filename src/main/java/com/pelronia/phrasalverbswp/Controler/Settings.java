package com.pelronia.phrasalverbswp.Controler;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's boolean settings, kept in SharedPreferences so they survive a restart. A key that was
 * never stored reads as false.
 */
public class Settings {
    private final SharedPreferences preferences;

    public Settings(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void add(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean get(String key) {
        return preferences.getBoolean(key, false);
    }
}
