package com.dorrivex.baselibrary.utils;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * Runtime permission requests: asks for what is not granted yet and reports all granted or not.
 */
public class RxPermissionsUtil {

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface OnPermissionRequestListener {
        void onSucceed();

        void onFailed();
    }

    /**
     * Asks for the permissions; on a refusal the title (when not empty) is shown to the user as the
     * reason, and the listener hears onFailed.
     */
    public static void check(FragmentActivity activity, String[] permissions, final String title,
                             final OnPermissionRequestListener listener) {
        // request asks only for the permissions not granted yet, and emits true only when all of
        // them are granted.
        new RxPermissions(activity).request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    listener.onSucceed();
                } else {
                    // A null or empty title skips the notice. onFailed runs either way.
                    if (!TextUtils.isEmpty(title)) ToastUtil.s(title);
                    listener.onFailed();
                }
            }
        });
    }
}
