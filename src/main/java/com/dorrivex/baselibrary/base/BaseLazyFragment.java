package com.dorrivex.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Page that sets itself up in initEventAndData() once its views are bound. A page that calls
 * setCanLazyLoad(true) defers its loading until it is first shown to the user (the current page of
 * its pager, not hidden); then onFirstVisible() runs, which calls lazyLoad().
 */
public abstract class BaseLazyFragment<P extends IBasePresenter> extends BaseFragment<P> {

    /**
     * mCanLazyLoad stays off unless the page sets it. mFirstVisibleDone limits lazyLoad() to once
     * per view.
     */
    private boolean mCanLazyLoad;
    private boolean mFirstVisibleDone;

    protected abstract void lazyLoad();

    protected abstract void initEventAndData();

    /** Nothing to do by default; the page sets itself up in initEventAndData(). */
    @Override
    protected void initialize() {
    }

    protected void setCanLazyLoad(boolean canLazyLoad) {
        mCanLazyLoad = canLazyLoad;
    }

    /** Whether a lazy page has not been shown to the user yet. */
    protected boolean isWaitingToBeShown() {
        return mCanLazyLoad && !mFirstVisibleDone;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each new view, so a page whose view was destroyed and rebuilt loads again when
        // it is next shown.
        mFirstVisibleDone = false;
        initEventAndData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Three callbacks check visibility, because resume, a pager swipe or show/hide can each be
        // the last of them.
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        // getView() guards against a visibility hint that arrives before the view exists. All
        // conditions must hold at once.
        if (isWaitingToBeShown() && getView() != null && isResumed() && getUserVisibleHint() && !isHidden()) {
            // Set before the call, so a re-entrant check from lazyLoad() does not load a second
            // time.
            mFirstVisibleDone = true;
            onFirstVisible();
        }
    }

    /** A lazy page is shown for the first time. */
    protected void onFirstVisible() {
        lazyLoad();
    }
}
