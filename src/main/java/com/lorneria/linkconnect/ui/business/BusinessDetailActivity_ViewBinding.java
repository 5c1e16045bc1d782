/*
 * Connects BusinessDetailActivity's view fields to its layout and releases them again. The
 * constructor looks up each id under the given root view and assigns the typed view to the
 * matching activity field. unbind clears the stored activity and then sets every one of those
 * fields to null. The constructor must run before the fields are used, and unbind may run only
 * once.
 */
package com.lorneria.linkconnect.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.lorneria.linkconnect.R;

public class BusinessDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this object fills; it stays set until unbind clears it.
   */
  private BusinessDetailActivity target;

  @UiThread
  public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target) {
    // Uses the window's decor view as the root, so the search covers the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target, View source) {
    this.target = target;

    // Using ButterKnife's Utils, each lookup finds the id under source and casts the view to the
    // given class. A missing view or one of the wrong type raises an exception whose message
    // includes the quoted field description.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.iv_shop_logo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'iv_shop_logo'", ImageView.class);
    target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_build_time = Utils.findRequiredViewAsType(source, R.id.tv_build_time, "field 'tv_build_time'", TextView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.iv_tell = Utils.findRequiredViewAsType(source, R.id.iv_tell, "field 'iv_tell'", ImageView.class);
    target.tv_wechat_rate = Utils.findRequiredViewAsType(source, R.id.tv_wechat_rate, "field 'tv_wechat_rate'", TextView.class);
    target.tv_ali_rate = Utils.findRequiredViewAsType(source, R.id.tv_ali_rate, "field 'tv_ali_rate'", TextView.class);
    target.tv_score_rate = Utils.findRequiredViewAsType(source, R.id.tv_score_rate, "field 'tv_score_rate'", TextView.class);
    target.tv_card_rate = Utils.findRequiredViewAsType(source, R.id.tv_card_rate, "field 'tv_card_rate'", TextView.class);
    target.tv_bank_rate = Utils.findRequiredViewAsType(source, R.id.tv_bank_rate, "field 'tv_bank_rate'", TextView.class);
    target.tv_online_shop = Utils.findRequiredViewAsType(source, R.id.tv_online_shop, "field 'tv_online_shop'", TextView.class);
    target.tv_alliance_rate = Utils.findRequiredViewAsType(source, R.id.tv_aliance_rate, "field 'tv_alliance_rate'", TextView.class);
    target.tv_allscore_shop = Utils.findRequiredViewAsType(source, R.id.tv_allscore_shop, "field 'tv_allscore_shop'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_pay_num = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tv_pay_num'", TextView.class);
    target.tv_creat_profit = Utils.findRequiredViewAsType(source, R.id.tv_creat_profit, "field 'tv_creat_profit'", TextView.class);
    target.tv_trade_num = Utils.findRequiredViewAsType(source, R.id.tv_trade_num, "field 'tv_trade_num'", TextView.class);
    target.tv_trade_money = Utils.findRequiredViewAsType(source, R.id.tv_trade_money, "field 'tv_trade_money'", TextView.class);
    target.tv_trade_money_single = Utils.findRequiredViewAsType(source, R.id.tv_trade_money_single, "field 'tv_trade_money_single'", TextView.class);
    // The id is spelled Ll_rate while the field is ll_rate; the lookup uses the id as written.
    target.ll_rate = Utils.findRequiredViewAsType(source, R.id.Ll_rate, "field 'll_rate'", LinearLayout.class);
    target.ll_shop_income = Utils.findRequiredViewAsType(source, R.id.ll_shop_income, "field 'll_shop_income'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so after this point the binding holds no
    // activity.
    this.target = null;

    // Setting all 28 view fields to null drops the activity's references to the views found in the
    // constructor.
    target.barChart = null;
    target.tv_shop_name = null;
    target.tv_contact = null;
    target.iv_shop_logo = null;
    target.tv_contact_name = null;
    target.tv_status = null;
    target.tv_build_time = null;
    target.iv_location = null;
    target.tv_location = null;
    target.iv_tell = null;
    target.tv_wechat_rate = null;
    target.tv_ali_rate = null;
    target.tv_score_rate = null;
    target.tv_card_rate = null;
    target.tv_bank_rate = null;
    target.tv_online_shop = null;
    target.tv_alliance_rate = null;
    target.tv_allscore_shop = null;
    target.tv_pay_money = null;
    target.tv_pay_num = null;
    target.tv_creat_profit = null;
    target.tv_trade_num = null;
    target.tv_trade_money = null;
    target.tv_trade_money_single = null;
    target.ll_rate = null;
    target.ll_shop_income = null;
    target.iv_back = null;
    target.iv_collect = null;
  }
}
