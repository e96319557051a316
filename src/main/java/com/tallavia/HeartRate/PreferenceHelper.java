/*
 * Reads fall back to fixed defaults, 0 for ints and null for strings, which App's history and
 * purchase code use to detect a missing key. Every put calls apply on the shared editor, which
 * updates the in-memory values at once and writes to disk in the background, so a read right after
 * a put sees the new value.
 */
package com.tallavia.HeartRate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the app's SharedPreferences. Writes go through the one editor and are applied at once.
 */
public final class PreferenceHelper
{
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PreferenceHelper(Context context)
    {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public final int getInt(String key)
    {
        return preferences.getInt(key, 0);
    }

    public final void putInt(String key, int value)
    {
        editor.putInt(key, value).apply();
    }

    public final boolean getBoolean(String key, boolean defaultValue)
    {
        return preferences.getBoolean(key, defaultValue);
    }

    public final String getString(String key)
    {
        return preferences.getString(key, null);
    }

    public final void putString(String key, String value)
    {
        editor.putString(key, value).apply();
    }
}
