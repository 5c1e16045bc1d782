/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * resource id, stores it in the fragment's fields, and attaches click listeners that forward taps
 * to the fragment's handler methods. Views that carry a click handler are also kept in this
 * object's own fields so unbind() can later detach their listeners. The constructor runs on the UI
 * thread after the layout is inflated, and unbind() runs once afterwards; a second unbind()
 * throws.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.lorneria.linkconnect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind() can clear the listener set on it; the same view is also exposed to the
   * fragment as tv_money_num.
   */
  private View tvMoneyNumView;

  /**
   * Row views that have click handlers but no matching fragment field; these references are the
   * only way unbind() reaches them.
   */
  private View rlServiceShopView;

  private View rlShopReserveView;

  private View rlShopUseRateView;

  private View rlShopStaticView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has a different type, and the
    // quoted text names the field in that error.
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.mesasage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mesasage'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_money_num is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_money_num, "field 'tv_money_num' and method 'toRecevierMoneyDetail'");
    target.tv_money_num = Utils.castView(view, R.id.tv_money_num, "field 'tv_money_num'", TextView.class);
    tvMoneyNumView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat taps before calling the handler;
    // the target captured here is the final constructor parameter, not the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRecevierMoneyDetail();
      }
    });
    target.tv_encharge = Utils.findRequiredViewAsType(source, R.id.tv_encharge, "field 'tv_encharge'", TextView.class);
    target.tv_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tv_shop_num'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_service_shop = Utils.findRequiredViewAsType(source, R.id.tv_service_shop, "field 'tv_service_shop'", TextView.class);
    target.tv_shop_reserve = Utils.findRequiredViewAsType(source, R.id.tv_shop_reserve, "field 'tv_shop_reserve'", TextView.class);
    target.tv_promote = Utils.findRequiredViewAsType(source, R.id.tv_promote, "field 'tv_promote'", TextView.class);
    target.tv_return = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tv_return'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.tv_shop_rate = Utils.findRequiredViewAsType(source, R.id.tv_shop_rate, "field 'tv_shop_rate'", TextView.class);
    target.tv_shop_static = Utils.findRequiredViewAsType(source, R.id.tv_shop_static, "field 'tv_shop_static'", TextView.class);
    // The four shop rows follow the same pattern: look each one up, remember it for unbind, and
    // forward its clicks to the matching fragment method.
    view = Utils.findRequiredView(source, R.id.rl_service_shop, "method 'toServerShop'");
    rlServiceShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toServerShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_reserve, "method 'toShopReserve'");
    rlShopReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShopReserve();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_use_rate, "method 'toShopRate'");
    rlShopUseRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShopRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_static, "method 'toShopStatic'");
    rlShopStaticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShopStatic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reading and clearing the field first makes a second call fail here rather than touch views
    // that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view hierarchy be collected while the
    // fragment instance lives on.
    target.headView = null;
    target.tv_name = null;
    target.mesasage = null;
    target.tv_title = null;
    target.tv_money_num = null;
    target.tv_encharge = null;
    target.tv_shop_num = null;
    target.tv_order_num = null;
    target.tv_service_shop = null;
    target.tv_shop_reserve = null;
    target.tv_promote = null;
    target.tv_return = null;
    target.barChart = null;
    target.tv_shop_rate = null;
    target.tv_shop_static = null;

    // Removing each listener breaks the link from the view to the anonymous listener that captures
    // the fragment.
    tvMoneyNumView.setOnClickListener(null);
    tvMoneyNumView = null;
    rlServiceShopView.setOnClickListener(null);
    rlServiceShopView = null;
    rlShopReserveView.setOnClickListener(null);
    rlShopReserveView = null;
    rlShopUseRateView.setOnClickListener(null);
    rlShopUseRateView = null;
    rlShopStaticView.setOnClickListener(null);
    rlShopStaticView = null;
  }
}
