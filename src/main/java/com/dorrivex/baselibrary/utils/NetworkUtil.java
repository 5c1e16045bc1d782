/*
 * Reports whether the device has a connected active network, and shows a dialog asking the user to
 * check the connection.
 */
package com.dorrivex.baselibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

/**
 * Network state.
 */
public class NetworkUtil {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when the connectivity service or an active network is missing, or when the active
        // one is not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNoNetWorkDialog(Context context) {
        // The OK button has no listener, so pressing it only closes the dialog; the context must
        // be able to host a dialog, such as an activity.
        new AlertDialog.Builder(context)
                .setTitle("网络不可用")
                .setMessage("请检查网络连接后重试")
                .setPositiveButton("确定", null)
                .show();
    }
}
