/*
 * Connects NewFindFragment's five annotated fields to the views inside a given root view, and
 * later releases them. The constructor looks up each id as a required view of the expected type,
 * so a missing or wrongly typed view fails when the binding is made. unbind sets those fields and
 * its own target to null, so a second call throws IllegalStateException.
 */
package com.lorneria.linkconnect.ui.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class NewFindFragment_ViewBinding implements Unbinder {
  private NewFindFragment target;

  @UiThread
  public NewFindFragment_ViewBinding(NewFindFragment target, View source) {
    this.target = target;

    target.moneyRecycler = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'moneyRecycler'", RecyclerView.class);
    target.countRecycler = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'countRecycler'", RecyclerView.class);
    target.usageRecycler = Utils.findRequiredViewAsType(source, R.id.mRecyclerView3, "field 'usageRecycler'", RecyclerView.class);
    target.tv_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tv_shop_num'", TextView.class);
    target.tv_parter_num = Utils.findRequiredViewAsType(source, R.id.tv_parter_num, "field 'tv_parter_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFindFragment target = this.target;
    // The target reference also serves as the bound flag, and clearing it right away is what lets
    // a repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyRecycler = null;
    target.countRecycler = null;
    target.usageRecycler = null;
    target.tv_shop_num = null;
    target.tv_parter_num = null;
  }
}
