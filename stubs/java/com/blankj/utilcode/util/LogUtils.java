// Stand-in for blankj utilcode's LogUtils (the served utilcode is built on AndroidX): logs its arguments.
package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {

    public static void e(Object... contents) {
        Log.e("LogUtils", contents.length == 1 ? String.valueOf(contents[0]) : Arrays.toString(contents));
    }
}
