/*
 * Attaches BalanceDetailActivity's three text views by id and clears them again on unbind.
 */
package com.lorneria.linkconnect.ui.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class BalanceDetailActivity_ViewBinding implements Unbinder {
  private BalanceDetailActivity target;

  @UiThread
  public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target) {
    // With no explicit root, lookups start from the activity window's decor view, so the layout
    // must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceDetailActivity_ViewBinding(BalanceDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is not a TextView.
    target.tv_balance_num = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'tv_balance_num'", TextView.class);
    target.tv_balance_detail = Utils.findRequiredViewAsType(source, R.id.tv_balance_detail, "field 'tv_balance_detail'", TextView.class);
    target.tv_draw_money = Utils.findRequiredViewAsType(source, R.id.tv_draw_money, "field 'tv_draw_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceDetailActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tv_balance_num = null;
    target.tv_balance_detail = null;
    target.tv_draw_money = null;
  }
}
