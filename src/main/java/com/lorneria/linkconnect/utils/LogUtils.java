/*
 * Error-level logging wrappers; the one-argument overload uses the fixed tag "main".
 */
package com.lorneria.linkconnect.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e("main", msg);
    }
}
