/*
 * Shows the splash layout for 1.5 seconds, then picks the next screen from stored preferences and
 * closes itself. It opens login when no authorization string is saved or the "finish" flag is
 * false, and home otherwise. The timer is tied to the activity lifecycle, so the redirect does not
 * run after the activity is gone. initUserInfo chooses by asking the server instead: it calls
 * isPast with ajax=1, goes home on success and to login on an API error.
 */
package com.lorneria.linkconnect.ui.start;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.api.RetrofitClient;
import com.lorneria.linkconnect.ui.login.LoginActivity;
import com.lorneria.linkconnect.ui.main.HomeActivity;
import com.dorrivex.baselibrary.base.BaseActivity;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.network.NetworkTransformer;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.SPUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void initialize() {
        final SplashActivity activity = this;
        // The delay is emitted on the main thread, so starting activities inside the subscriber is
        // allowed.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(aLong -> {
                    String authorization = SPUtil.getString("authorization");
                    // A missing "finish" value defaults to true. For example, a saved
                    // authorization "abc" with no flag goes home, while an empty authorization
                    // goes to login whatever the flag is.
                    Boolean finished = (Boolean) SPUtil.get("finish",true);
                    // The null check comes first so equals is never called on a missing value.
                    if (null == authorization || authorization.equals("")|| !finished) {
                        LoginActivity.startActivity(activity);
                        finish();
                    } else {
                        Intent intent = new Intent(activity, HomeActivity.class);
                        activity.startActivity(intent);
                        finish();
                    }
                });

    }

    /**
     * The session check is left to the server response rather than to local preferences.
     */
    private void initUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("ajax", 1);
        RetrofitClient.getHomeService()
                .isPast(params)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<Object>() {
                    @Override
                    public void onSuccess(@Nullable Object o) {
                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                        SplashActivity.this.startActivity(intent);
                        SplashActivity.this.finish();
                    }

                    @Override
                    public void onApiException(ApiException e) {
                        // The base callback handles the error first, and then this screen
                        // redirects to login.
                        super.onApiException(e);
                        LoginActivity.startActivity(SplashActivity.this);
                        SplashActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Clearing the window background before destruction lets go of the splash drawable.
        getWindow().setBackgroundDrawable(null);
        super.onDestroy();
    }

}
