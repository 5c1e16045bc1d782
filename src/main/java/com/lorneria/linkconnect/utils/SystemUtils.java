package com.lorneria.linkconnect.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Device facts.
 */
public class SystemUtils {

    /** Whether WeChat (com.tencent.mm) is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // Flags 0 asks for no extra package details. Only the package's presence matters.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** dp to pixels with the screen's density, rounded. */
    public static int dp2px(Context context, int dp) {
        // Adding 0.5 rounds to nearest. For example 3 dp at density 1.5 gives 4.5 + 0.5, which
        // becomes 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
