/*
 * Base for pages hosted in a screen: views are inflated in onCreateView, bound in onViewCreated
 * before initialize(), and unbound in onDestroyView, so one fragment can create and drop its view
 * more than once. Display calls from its requests are handed to the host when it is a BaseActivity
 * and are dropped otherwise. Only onApiException toasts under a host of any type.
 */
package com.dorrivex.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivex.baselibrary.customtoast.ToastUtils;
import com.dorrivex.baselibrary.network.ApiException;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base page: inflates getLayoutId(), binds its views through ButterKnife, then calls initialize().
 * Progress and error display of its requests go to the hosting BaseActivity.
 *
 * @param <P> the page's presenter type
 */
public abstract class BaseFragment<P extends IBasePresenter> extends RxFragment implements IBaseDisplay {

    protected Activity mActivity;
    protected Context mContext;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initialize();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from attach, so subclasses have a context and the host activity before any view
        // exists.
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        initialize();
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) mUnbinder.unbind();
        // Cleared after unbinding, so the next onViewCreated starts from a fresh binding.
        mUnbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onApiException(ApiException e) {
        if (getActivity() != null) ToastUtils.toast(getActivity(), e.getMessage());
    }

    @Override
    public void showProgressDialog(CharSequence msg) {
        // Each delegating call checks the host first: before attach, after detach, or under a host
        // that is not a BaseActivity, the call does nothing.
        if (getBaseActivity() != null) getBaseActivity().showProgressDialog(msg);
    }

    @Override
    public void showProgressDialog() {
        if (getBaseActivity() != null) getBaseActivity().showProgressDialog();
    }

    @Override
    public void hideProgressDialog() {
        if (getBaseActivity() != null) getBaseActivity().hideProgressDialog();
    }

    /** The hosting activity when it is a BaseActivity, else null. */
    @Override
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    @Override
    public void showError(Throwable e) {
        if (getBaseActivity() != null) getBaseActivity().showError(e);
    }

    @Override
    public void onRequestFinish() {
        hideProgressDialog();
    }

    @Override
    public void changeDayNightMode(boolean isNightMode) {
        if (getBaseActivity() != null) getBaseActivity().changeDayNightMode(isNightMode);
    }
}
