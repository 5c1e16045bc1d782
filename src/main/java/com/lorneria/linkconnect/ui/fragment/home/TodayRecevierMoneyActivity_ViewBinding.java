/*
 * Binds the activity's four view fields from a view tree, and sends clicks on the date selector
 * through a debouncing listener to toDateSelector. unbind undoes every binding: it clears the
 * fields and removes the click listener.
 */
package com.lorneria.linkconnect.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.linkconnect.R;

public class TodayRecevierMoneyActivity_ViewBinding implements Unbinder {
  private TodayRecevierMoneyActivity target;

  private View view7f090136;

  @UiThread
  public TodayRecevierMoneyActivity_ViewBinding(TodayRecevierMoneyActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayRecevierMoneyActivity_ViewBinding(final TodayRecevierMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail when the id is absent or of the wrong type, so the layout must
    // contain all four views.
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_date_selector, "field 'll_date_selector' and method 'toDateSelector'");
    target.ll_date_selector = Utils.castView(view, R.id.ll_date_selector, "field 'll_date_selector'", LinearLayout.class);
    // The clicked view is kept so unbind can detach its listener later.
    view7f090136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toDateSelector();
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayRecevierMoneyActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingLayout = null;
    target.ll_date_selector = null;
    target.tv_date = null;
    target.viewpager = null;

    // Removing the listener stops the view from holding the anonymous listener that references the
    // activity.
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
  }
}
