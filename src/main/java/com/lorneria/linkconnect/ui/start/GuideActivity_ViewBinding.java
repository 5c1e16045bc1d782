/*
 * Connects a GuideActivity to its views: the constructor looks up the pager and start button under
 * a root view, stores them in the activity's fields, and sends clicks on the start button to
 * onViewClicked. unbind undoes all of this. The one-argument constructor uses the window's decor
 * view as the root, so it works only after the activity's content has been set. unbind may run
 * once; a second call throws.
 */
package com.lorneria.linkconnect.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    /**
     * Held separately from target.tvStart so that unbind can still remove the listener after it
     * has cleared the activity's fields.
     */
    private View tvStartView;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        // A single lookup serves both the field and the click handler, so the error text names
        // both in case the view is missing.
        view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", AppCompatTextView.class);
        tvStartView = view;
        // The debouncing listener stops rapid repeat taps from calling onViewClicked more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tvStart = null;

        // Removing the listener also drops the anonymous class's captured reference to the
        // activity.
        tvStartView.setOnClickListener(null);
        tvStartView = null;
    }
}
