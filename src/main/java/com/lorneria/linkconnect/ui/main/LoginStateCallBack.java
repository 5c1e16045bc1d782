package com.lorneria.linkconnect.ui.main;

import android.content.Context;
import android.content.Intent;

import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.ActivityManager;
import com.dorrivex.baselibrary.utils.SPUtil;
import com.lorneria.linkconnect.ui.login.LoginActivity;

/**
 * Where RxCallback's login, audit and order statuses lead: each opens its screen in place of every
 * open one (a lost or missing login also clears the stored authorization). Holds the application
 * context, as RxCallback keeps it in a static field.
 */
class LoginStateCallBack implements RxCallback.PersoninfoCallBack {

    private final Context context;

    LoginStateCallBack(Context context) {
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, which
        // open adds.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onNeedChange() {
        // Cleared before the login screen opens, so nothing started from there still finds the
        // lost authorization stored.
        SPUtil.put("authorization", "");
        open(new Intent(context, LoginActivity.class));
    }

    /** The failed audit's message is the toast RxCallback shows; the screen stays. */
    @Override
    public void onNoPass() {
    }

    @Override
    public void onRecevierShop() {
        // These classes are named by text, so a renamed or moved activity is not caught when
        // compiling, only when the intent fails to resolve.
        open(new Intent().setClassName(context, "com.lorneria.linkconnect.ui.login.InviteShopActivity"));
    }

    @Override
    public void onPassOrder() {
        open(new Intent().setClassName(context, "com.lorneria.linkconnect.ui.login.InviteShopActivity"));
    }

    @Override
    public void onPayOrder() {
        open(new Intent().setClassName(context, "com.lorneria.linkconnect.ui.login.InvitePayActivity"));
    }

    private void open(Intent intent) {
        // The tracked activities are finished first. CLEAR_TASK then also empties the task that
        // the new screen starts in.
        ActivityManager.getInstance().finishAll();
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
