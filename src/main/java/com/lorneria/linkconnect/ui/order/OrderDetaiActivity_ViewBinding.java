/*
 * Wires the twelve view fields of OrderDetaiActivity to its layout and releases them again. The
 * one-argument constructor uses the activity's decor view as the search root. The two-argument
 * constructor looks up each id under the given root and casts it to the field's type, failing for
 * any view that is missing or of the wrong type. unbind drops the activity reference first and
 * then nulls each field, so the activity holds no views afterwards.
 */
package com.lorneria.linkconnect.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class OrderDetaiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so it also serves as the already-unbound check.
   */
  private OrderDetaiActivity target;

  @UiThread
  public OrderDetaiActivity_ViewBinding(OrderDetaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetaiActivity_ViewBinding(OrderDetaiActivity target, View source) {
    this.target = target;

    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tv_trade_time'", TextView.class);
    target.tv_recevier_fenyong = Utils.findRequiredViewAsType(source, R.id.tv_recevier_fenyong, "field 'tv_recevier_fenyong'", TextView.class);
    target.tv_recevier_score = Utils.findRequiredViewAsType(source, R.id.tv_recevier_score, "field 'tv_recevier_score'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    // Field names and id names differ here and for recycler_pay_type: R.id.recycler_fenyong fills
    // recyclerView_fenyong, and R.id.recyclerview_pay_type fills recycler_pay_type. The quoted
    // field name is what the failure message reports.
    target.recyclerView_fenyong = Utils.findRequiredViewAsType(source, R.id.recycler_fenyong, "field 'recyclerView_fenyong'", RecyclerView.class);
    target.recycler_score = Utils.findRequiredViewAsType(source, R.id.recycler_score, "field 'recycler_score'", RecyclerView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.recycler_pay_type = Utils.findRequiredViewAsType(source, R.id.recyclerview_pay_type, "field 'recycler_pay_type'", RecyclerView.class);
    target.rl_fenyong = Utils.findRequiredViewAsType(source, R.id.rl_fenyong, "field 'rl_fenyong'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetaiActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException, since the first call has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_status = null;
    target.tv_trade_time = null;
    target.tv_recevier_fenyong = null;
    target.tv_recevier_score = null;
    target.tv_order_num = null;
    target.recyclerView_fenyong = null;
    target.recycler_score = null;
    target.tv_user_name = null;
    target.tv_money = null;
    target.iv_avatar = null;
    target.recycler_pay_type = null;
    target.rl_fenyong = null;
  }
}
