package com.lorneria.linkconnect.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

/**
 * Connects IncomeRecordActivity's view fields to views in its layout, wires the tv_date click to
 * setDate, and undoes both in unbind. The one-argument constructor searches from the activity
 * window's decor view; the two-argument one does the lookups and the click wiring. Every lookup is
 * required and typed, so a missing id or a view of the wrong class fails during binding. Because
 * unbind clears target first, a second call throws instead of running again.
 */
public class IncomeRecordActivity_ViewBinding implements Unbinder {
  private IncomeRecordActivity target;

  private View view2131296946;

  @UiThread
  public IncomeRecordActivity_ViewBinding(IncomeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeRecordActivity_ViewBinding(final IncomeRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_trade_num = Utils.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'tv_trade_num'", TextView.class);
    target.tv_trade_money = Utils.findRequiredViewAsType(source, R.id.tv_trade_money, "field 'tv_trade_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'setDate'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    // Kept so that unbind can detach the click listener from the same view.
    view2131296946 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls setDate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDate();
      }
    });
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_trade_num = null;
    target.tv_trade_money = null;
    target.tv_date = null;
    target.iv_left = null;
    target.iv_right = null;

    // The anonymous listener holds a reference to target, so clearing it releases the activity as
    // well as the view.
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
  }
}
