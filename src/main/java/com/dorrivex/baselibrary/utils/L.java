/*
 * Thin wrappers over android.util.Log: String.valueOf turns a null message into the text "null",
 * and json() logs at debug level under the class's fixed tag.
 */
package com.dorrivex.baselibrary.utils;

import android.util.Log;

/**
 * Debug log.
 */
public class L {

    private static final String TAG = "linkconnect";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void json(String json) {
        Log.d(TAG, String.valueOf(json));
    }
}
