/*
 * Sample screen with the title "MVP模板" that, during initialize, subscribes to the presenter's
 * index data twice: once through an RxCallback and once through lambdas whose error branch passes
 * the failure to showError. onClick shows the app name in a toast.
 */
package com.lorneria.linkconnect.ui.testMvp;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.bean.ImageBean;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.dorrivex.baselibrary.network.RxCallback;
import com.dorrivex.baselibrary.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TestMvpActivity extends ToolbarActivity<TestMvpPresenter> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TestMvpActivity.class));
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("MVP模板");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_mvp;
    }


    @Override
    protected void initialize() {
        // In the RxCallback form, failures are handled by RxCallback's own defaults, since only
        // the subscribe and success hooks are overridden here.
        getPresenter().getIndexData().subscribe(new RxCallback<List<ImageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }

            @Override
            public void onSuccess(@Nullable List<ImageBean> imageBeans) {

            }
        });

        // The lambda form handles errors in this screen through showError instead.
        getPresenter().getIndexData()
                .subscribe(objects -> {

                }, throwable -> {
                    showError(throwable);
                });
    }


    /**
     * Takes a View parameter so it matches the standard click-handler signature.
     */
    public void onClick(View view) {
        ToastUtil.s(getString(R.string.app_name));
    }

}
