package com.dorrivex.baselibrary.utils;

import android.content.Context;

/**
 * Display units.
 */
public class DisplayUtil {

    /** dp to pixels with the screen's density, rounded. */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds the result: 10.5 dp at density 1.5 gives 15.75 +
        // 0.5, which is 16 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
