/*
 * Fills FindFragment's five view fields from a root view and clears them again in unbind.
 * findRequiredViewAsType finds each view by id and casts it to the field's type, throwing when the
 * id is absent.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.widget.BorderTextView;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it first, so a second unbind throws
   * instead of clearing twice.
   */
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.tv_trade_num = Utils.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'tv_trade_num'", BorderTextView.class);
    target.tv_pay_num = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tv_pay_num'", BorderTextView.class);
    target.tv_use_rate = Utils.findRequiredViewAsType(source, R.id.tv_use_rate, "field 'tv_use_rate'", BorderTextView.class);
    target.tv_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tv_shop_num'", TextView.class);
    target.tv_parter_num = Utils.findRequiredViewAsType(source, R.id.tv_parter_num, "field 'tv_parter_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected while the fragment object itself
    // lives on.
    target.tv_trade_num = null;
    target.tv_pay_num = null;
    target.tv_use_rate = null;
    target.tv_shop_num = null;
    target.tv_parter_num = null;
  }
}
