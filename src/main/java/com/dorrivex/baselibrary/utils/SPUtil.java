package com.dorrivex.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrivex.baselibrary.BaseApplication;

/**
 * The app's stored settings (login session and flags), in one SharedPreferences file.
 */
public class SPUtil {

    /**
     * Looked up on every call through the application instance, so it works only after the
     * application's onCreate.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences("linkconnect", Context.MODE_PRIVATE);
    }

    /** Stores a String, Boolean, Integer, Long or Float; anything else as its text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : value.toString());
        // apply() writes to disk in the background, and a read made right afterwards already sees
        // the new value.
        editor.apply();
    }

    /** Reads a value of the type of its default. */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        // The default's type picks the getter. Reading a key stored as another type throws
        // ClassCastException.
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static String getString(String key) {
        // A missing key gives an empty string rather than null.
        return sp().getString(key, "");
    }
}
