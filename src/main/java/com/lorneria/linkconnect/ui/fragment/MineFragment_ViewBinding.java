/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns it to the fragment's fields, and attaches debouncing click listeners that call
 * inviteShop, toMyRate, toSetActivity, toRechargeDetail and toInviteMoney. The listener views are
 * also kept here so unbind() can detach them; unbind() clears the fragment fields and these
 * references, and throws if it runs a second time. The click handlers that the fragment sets in
 * its own initialize() are separate, and unbind() leaves them in place.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is the check against a repeated unbind.
   */
  private MineFragment target;

  /**
   * References held only so unbind() can remove the listeners; tv_my_invite is also a fragment
   * field, but the other four views are not.
   */
  private View tvMyInviteView;

  private View tvMyRateView;

  private View tvSetView;

  private View tvRechargeView;

  private View tvInviteMoneyView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this throw, with the quoted field name in the
    // message.
    target.status_bar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'status_bar'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'circleImageView'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.yue_title = Utils.findRequiredViewAsType(source, R.id.yue_title, "field 'yue_title'", TextView.class);
    target.tv_balance_num = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'tv_balance_num'", TextView.class);
    target.tv_account_score = Utils.findRequiredViewAsType(source, R.id.tv_account_score, "field 'tv_account_score'", TextView.class);
    target.account_detail = Utils.findRequiredViewAsType(source, R.id.account_detail, "field 'account_detail'", TextView.class);
    target.tv_bank_manager = Utils.findRequiredViewAsType(source, R.id.tv_bank_manager, "field 'tv_bank_manager'", TextView.class);
    // tv_my_invite is both a field and a click target, so it is found once as a View, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_my_invite, "field 'tv_my_invite' and method 'inviteShop'");
    target.tv_my_invite = Utils.castView(view, R.id.tv_my_invite, "field 'tv_my_invite'", TextView.class);
    tvMyInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteShop();
      }
    });
    target.tv_shop_manager = Utils.findRequiredViewAsType(source, R.id.tv_shop_manager, "field 'tv_shop_manager'", TextView.class);
    target.tv_shouyi_detail = Utils.findRequiredViewAsType(source, R.id.tv_shouyi_detail, "field 'tv_shouyi_detail'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    // The remaining four views only carry handlers, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.tv_my_rate, "method 'toMyRate'");
    tvMyRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'toSetActivity'");
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'toRechargeDetail'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRechargeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_money, "method 'toInviteMoney'");
    tvInviteMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInviteMoney();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later unbind() fail at the check above.
    this.target = null;

    target.status_bar = null;
    target.circleImageView = null;
    target.tv_name = null;
    target.tv_code = null;
    target.iv_code = null;
    target.yue_title = null;
    target.tv_balance_num = null;
    target.tv_account_score = null;
    target.account_detail = null;
    target.tv_bank_manager = null;
    target.tv_my_invite = null;
    target.tv_shop_manager = null;
    target.tv_shouyi_detail = null;
    target.tv_copy = null;

    // Detaching the listeners drops their captured reference to the fragment.
    tvMyInviteView.setOnClickListener(null);
    tvMyInviteView = null;
    tvMyRateView.setOnClickListener(null);
    tvMyRateView = null;
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    tvInviteMoneyView.setOnClickListener(null);
    tvInviteMoneyView = null;
  }
}
