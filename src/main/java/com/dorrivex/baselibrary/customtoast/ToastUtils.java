/*
 * Shows short toasts through one shared Toast instance, and hands the icon and long variants to
 * BamToast. The plain toast methods create the Toast on the first call and afterwards only change
 * its text and duration, so a new message replaces the one on screen instead of queueing behind
 * it. toastOnUI posts to the activity's UI thread for callers on other threads.
 */
package com.dorrivex.baselibrary.customtoast;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dorrivex.baselibrary.BaseApplication;

/**
 * toast
 * <p>
 * <p>
 * 不能随意开启子子线程显示Toast
 */
public class ToastUtils {

    /**
     * Created by the first toast call, using that call's Context, and kept for the life of the
     * process.
     */
    private static Toast mToast;

    public static void toast(Context context, String str) {
        if (mToast == null) {
            mToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        } else {
            // Duration is set again on each reuse so every call through this path shows
            // LENGTH_SHORT.
            mToast.setText(str);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }

        mToast.show();
    }

    public static void toast(String str) {
        // Uses the application context, so callers need no Activity at hand.
        toast(BaseApplication.getInstance().getApplicationContext(), str);
    }

    public static void toastOnUI(Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(msg);
            }
        });
    }

    public static Toast getmToast() {
        if (mToast != null) {
            return mToast;
        }
        return null;
    }

    /**
     * 成功的toast
     *
     * @param context
     * @param text
     */
    public static void showDrawableSucesss(Context context, String text) {
        BamToast.showText(context, text, true);
    }

    /**
     * 成功长Toast
     *
     * @param context
     * @param text
     */
    public static void showSucesssLong(Context context, String text) {
        BamToast.showText(context, text, Toast.LENGTH_LONG, true);
    }

    /**
     * 失败长Toast
     *
     * @param context
     * @param text
     */
    public static void showFailLong(Context context, String text) {
        BamToast.showText(context, text, Toast.LENGTH_LONG, false);
    }

    /**
     * 失败toast
     *
     * @param context
     * @param text
     */
    public static void showDrawableFail(Context context, String text) {
        BamToast.showText(context, text, false);
    }

    /**
     * 不含icon的toast
     *
     * @param context
     * @param text
     */
    public static void showText(Context context, String text) {
        BamToast.showText(context, text);
    }



    /**
     * 不含icon长toast
     *
     * @param context
     * @param text
     */
    public static void showTextLong(Context context, String text) {
        BamToast.showText(context, text, Toast.LENGTH_LONG);
    }

}
