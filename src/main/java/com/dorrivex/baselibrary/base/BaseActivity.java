/*
 * Base for the app's screens: onCreate registers the screen with ActivityManager, inflates and
 * binds the layout, then runs initialize(), and onDestroy undoes these steps in reverse. As the
 * IBaseDisplay that requests report to, it shows one progress dialog around them and turns
 * failures into toasts. BaseFragment and BasePresenter pass their display calls on to it.
 */
package com.dorrivex.baselibrary.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;

import com.dorrivex.baselibrary.customtoast.ToastUtils;
import com.dorrivex.baselibrary.network.ApiException;
import com.dorrivex.baselibrary.utils.ActivityManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: inflates getLayoutId(), binds its views through ButterKnife, then calls initialize();
 * shows progress and errors for the requests it runs.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBaseDisplay {

    private Unbinder mUnbinder;
    /**
     * Created on first use and then reused, so repeated show calls change the message of one
     * dialog instead of stacking new ones.
     */
    private ProgressDialog mProgressDialog;

    protected abstract int getLayoutId();

    protected abstract void initialize();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks its views up in it;
        // initialize() comes last so subclasses find their views already bound.
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so no dialog stays attached to a screen that is going
        // away.
        hideProgressDialog();
        if (mUnbinder != null) mUnbinder.unbind();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onApiException(ApiException e) {
        ToastUtils.toast(this, e.getMessage());
    }

    @Override
    public void showProgressDialog(CharSequence msg) {
        if (mProgressDialog == null) mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(msg);
        // Skipped while the screen is finishing, when it may no longer be able to host a window.
        if (!isFinishing()) mProgressDialog.show();
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog("加载中...");
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    /** Shows this screen anew, as first opened (a fresh form after its work is done). */
    public void reload() {
        Intent intent = getIntent();
        finish();
        // Zero animations on both the finish and the new start make the swap look like an in-place
        // refresh, and reusing the same intent brings back the same extras.
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /** This screen, for code that is shared with pages (fragments). */
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(Throwable e) {
        // Server failures show their own message; any other throwable gets the fixed network-error
        // text.
        if (e instanceof ApiException) onApiException((ApiException) e);
        else ToastUtils.toast(this, "网络异常，请稍后重试");
    }

    @Override
    public void onRequestFinish() {
        hideProgressDialog();
    }

    @Override
    public void changeDayNightMode(boolean isNightMode) {
        getDelegate().setLocalNightMode(isNightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // recreate() rebuilds the screen so the night mode just set on its delegate takes effect.
        recreate();
    }
}
