/*
 * Connects a RecevierMoneyFragment to its layout by looking up fourteen views and assigning each
 * one to a fragment field. The views are six TextViews, three RecyclerViews, three LinearLayouts
 * and two ImageViews. Only tv_date gets a debounced click listener, and it calls setDate. unbind
 * nulls every field and removes that single listener, and a second call throws.
 */
package com.lorneria.linkconnect.ui.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class RecevierMoneyFragment_ViewBinding implements Unbinder {
  /**
   * This becomes null in unbind, which is how a repeated unbind is detected.
   */
  private RecevierMoneyFragment target;

  /**
   * This is the only clickable view, and it is held here so unbind can clear its listener.
   */
  private View tvDateView;

  @UiThread
  public RecevierMoneyFragment_ViewBinding(final RecevierMoneyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws during binding if the id is absent or the view has another class. The
    // quoted text says which field failed.
    target.tv_recevier_money = Utils.findRequiredViewAsType(source, R.id.tv_recevier_money, "field 'tv_recevier_money'", TextView.class);
    target.tv_trade_num = Utils.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'tv_trade_num'", TextView.class);
    target.tv_fenyong_money = Utils.findRequiredViewAsType(source, R.id.tv_fenyong_money, "field 'tv_fenyong_money'", TextView.class);
    target.tv_fenyong_num = Utils.findRequiredViewAsType(source, R.id.tv_fenyong_num, "field 'tv_fenyong_num'", TextView.class);
    target.tv_record_num = Utils.findRequiredViewAsType(source, R.id.tv_record_num, "field 'tv_record_num'", TextView.class);
    target.tra_recycler = Utils.findRequiredViewAsType(source, R.id.tra_recycler, "field 'tra_recycler'", RecyclerView.class);
    target.income_recycler = Utils.findRequiredViewAsType(source, R.id.income_recycler, "field 'income_recycler'", RecyclerView.class);
    target.ll_income = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'll_income'", LinearLayout.class);
    target.ll_income_title = Utils.findRequiredViewAsType(source, R.id.ll_income_title, "field 'll_income_title'", LinearLayout.class);
    target.ll_fenyong_title = Utils.findRequiredViewAsType(source, R.id.ll_fenyong_title, "field 'll_fenyong_title'", LinearLayout.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    // tv_date is found once and used both as a field and as the click target. The message names
    // both roles.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'setDate'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    // setDate takes no argument, so the clicked view is ignored. The listener still captures
    // target until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDate();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second unbind hits the
    // exception before touching any view.
    RecevierMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recevier_money = null;
    target.tv_trade_num = null;
    target.tv_fenyong_money = null;
    target.tv_fenyong_num = null;
    target.tv_record_num = null;
    target.tra_recycler = null;
    target.income_recycler = null;
    target.ll_income = null;
    target.ll_income_title = null;
    target.ll_fenyong_title = null;
    target.iv_left = null;
    target.iv_right = null;
    target.tv_date = null;
    target.recyclerView = null;

    // The listener is removed so tv_date no longer holds the captured fragment, and then the
    // reference is dropped.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
