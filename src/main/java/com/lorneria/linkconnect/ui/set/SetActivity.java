/*
 * Settings hub that routes rows to other screens, shows and clears the Glide disk cache, and logs
 * the user out. initialize registers this activity as the click listener for several rows and
 * writes the current cache size into tv_cache. onClick picks the next activity from the clicked
 * view's id. clearCache empties the disk cache on a worker thread, then posts message 1 to
 * CacheHandler, which rereads the size on the main thread. exitActivity finishes the home screen,
 * clears WebView cookies, blanks the stored authorization token and opens LoginActivity.
 */
package com.lorneria.linkconnect.ui.set;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.ui.login.LoginActivity;
import com.lorneria.linkconnect.ui.main.HomeActivity;
import com.lorneria.linkconnect.ui.person.PersonInfoActivity;
import com.lorneria.linkconnect.ui.webView.WebViewActivity;
import com.lorneria.linkconnect.utils.GlideCacheUtil;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.utils.DisplayUtil;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.lang.ref.WeakReference;

public class SetActivity extends ToolbarActivity implements View.OnClickListener {
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.person_info)
    TextView person_info;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rl_cache)
    RelativeLayout rl_cache;
    @BindView(R.id.rl_about_circle)
    RelativeLayout rl_about_circle;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rl_bind_phone;
    @BindView(R.id.tv_safe)
    TextView tv_safe;
    @BindView(R.id.rl_safe)
    RelativeLayout rl_safe;
    @BindView(R.id.rl_protocol)
    RelativeLayout rl_protocol;
    @BindView(R.id.rl_modify_pwd)
    RelativeLayout rl_modify_pwd;
    @BindView(R.id.tv_contact_phone)
    TextView tv_contact_phone;
    @BindView(R.id.tv_cache)
    TextView tv_cache;

    /**
     * Built while the activity is constructed on the main thread, so the handler runs its messages
     * on the main looper, where changing tv_cache is allowed.
     */
    private CacheHandler cacheHandler = new CacheHandler(this);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        person_info.setOnClickListener(this);
        rl_all.setOnClickListener(this);
        rl_bind_phone.setOnClickListener(this);
        rl_about_circle.setOnClickListener(this);
        rl_safe.setOnClickListener(this);
        rl_protocol.setOnClickListener(this);
        getGlideCache();
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {


        return builder
                .setTitle("设置")
                .setBottomDivider(Color.parseColor("#FFFFFF"), DisplayUtil.dip2px(this, 1))
                .setTitleTextColor(Color.BLACK)
                .setBackgroundColor(Color.WHITE)
                .setBackButton(R.mipmap.actionbar_dark_back_icon);
    }

    @OnClick(R.id.tv_exit)
    public void exitActivity() {
        // The home screen is finished here unless it is already destroyed, so it does not remain
        // under the login screen.
        if (!HomeActivity.getInstance().isDestroyed()) {
            HomeActivity.getInstance().finish();
        }
        // CookieSyncManager.getInstance throws unless createInstance has been called, so this
        // order is required before sync.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Later requests read this key through SPUtil.getString, so they get an empty token until
        // the next login.
        SPUtil.put("authorization", "");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
    private void getGlideCache() {
        String totalCacheSize = GlideCacheUtil.getInstance().getCacheSize(this);
        tv_cache.setText(totalCacheSize);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending message 1, so the cache refresh does not run after the screen is gone.
        cacheHandler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.rl_cache)
    public void clearCache() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //clearDiskCache 不能在主线程执行
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(SetActivity.this).clearDiskCache();
                        // Sent only after clearDiskCache returns, so the size read in
                        // handleMessage reflects the cleared cache.
                        cacheHandler.sendEmptyMessage(1);
                    }
                }).start();
            } else {
                // When clearCache is already off the main thread, it clears the cache in place and
                // sends no message, so tv_cache keeps its old value.
                Glide.get(this).clearDiskCache();
            }
        } catch (Exception e) {
            // This catch only covers work on the calling thread. An exception inside the worker's
            // run is not caught here.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only four ids lead anywhere. Other registered views fall to default and do nothing.
        switch (v.getId()) {
            case R.id.person_info:
                Intent intent = new Intent(this, PersonInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_bind_phone:
                Intent intent2 = new Intent(this, PhoneActivity.class);
                startActivity(intent2);
                break;
            case R.id.rl_about_circle:
                startActivity(new Intent(this, AboutUsActivity.class));

                break;
            case R.id.rl_protocol:
                // Opens the privacy policy page in WebViewActivity, passing a title and a fixed
                // URL.
                WebViewActivity.start(this, "隐私政策", "https://sapi.appvendor.example/policy/privacy.html");

                break;

            default:
                break;
        }
    }

    /**
     * Keeps the activity behind a WeakReference and checks it before any work. It acts only on
     * what == 1; any other message is ignored.
     */
    private class CacheHandler extends Handler {
        private final WeakReference<SetActivity> setActivity;

        public CacheHandler(SetActivity activity) {
            setActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SetActivity setActivity = CacheHandler.this.setActivity.get();
            if (setActivity != null) {
                switch (msg.what) {
                    case 1:
                        String totalCacheSize = GlideCacheUtil.getInstance().getCacheSize(setActivity);
                        tv_cache.setText(totalCacheSize);
                        break;
                }
            }
        }
    }
}
