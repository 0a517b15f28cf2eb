/*
 * Write-only wrapper over the default SharedPreferences: each put opens its own editor, writes one
 * key and calls apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package com.gardedex.babytouchsounds.uitls;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Stores the settings that push messages send, in the app's default SharedPreferences.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
