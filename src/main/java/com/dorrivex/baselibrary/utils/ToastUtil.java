package com.dorrivex.baselibrary.utils;

import android.widget.Toast;

import com.dorrivex.baselibrary.BaseApplication;

/**
 * Plain toasts on the application context (call on the main thread).
 */
public class ToastUtil {

    /** A short toast. */
    public static void s(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** A toast shown for about the given milliseconds: long past 2 seconds, else short. */
    public static void show(CharSequence text, int durationMillis) {
        // Toast has only two lengths, so the millis pick one: 3000 gives LENGTH_LONG and 2000
        // gives LENGTH_SHORT.
        Toast.makeText(BaseApplication.getInstance(), text,
                durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
