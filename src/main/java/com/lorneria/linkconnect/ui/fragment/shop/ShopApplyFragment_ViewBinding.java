/*
 * Binds a shop-application form to a ShopApplyFragment. The form has text inputs, category and
 * region pickers, a segment tab strip with a pager, a protocol checkbox, an SSM code row and an
 * apply button. Nine views get debounced click listeners. Six of them call no-argument picker
 * methods, tv_exit passes its view to click, tv_getSSMCode passes its view to getSSMCode, and
 * tv_apply calls tv_apply() with no argument. The binding keeps those nine views privately so that
 * unbind can detach their listeners after it nulls the fragment's 21 view fields.
 */
package com.lorneria.linkconnect.ui.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.widget.ViewPagerForScrollView;

public class ShopApplyFragment_ViewBinding implements Unbinder {
  /**
   * This holds the bound fragment until unbind, and null afterwards makes a repeat unbind throw.
   */
  private ShopApplyFragment target;

  /**
   * These are retained only for listener cleanup in unbind, with one field per clickable view.
   */
  private View tvTypeShopView;
  private View tvTypeChildView;
  private View tvTypeChild2View;
  private View tvProvinceView;
  private View tvCityView;
  private View tvAreaView;
  private View tvExitView;
  private View tvGetSSMCodeView;
  /**
   * The apply view has no fragment field, so this is the only reference through which its listener
   * can be removed.
   */
  private View tvApplyView;

  @UiThread
  public ShopApplyFragment_ViewBinding(final ShopApplyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or has the wrong class, so a layout
    // mismatch fails during binding. The quoted text names the field.
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_contact_name = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'et_contact_name'", EditText.class);
    // Each picker view is found once and cast for the fragment field. The raw View is kept so its
    // listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.tv_type_shop, "field 'tv_type_shop' and method 'selectTypeShop'");
    target.tv_type_shop = Utils.castView(view, R.id.tv_type_shop, "field 'tv_type_shop'", TextView.class);
    tvTypeShopView = view;
    // The listener captures target, so the view keeps the fragment alive until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTypeShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_child, "field 'tv_type_child' and method 'selectTypeChild'");
    target.tv_type_child = Utils.castView(view, R.id.tv_type_child, "field 'tv_type_child'", TextView.class);
    tvTypeChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTypeChild();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_child2, "field 'tv_type_child2' and method 'selectTypeChild2'");
    target.tv_type_child2 = Utils.castView(view, R.id.tv_type_child2, "field 'tv_type_child2'", TextView.class);
    tvTypeChild2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTypeChild2();
      }
    });
    target.tv_shop_type = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tv_shop_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'selectProvince'");
    target.tv_province = Utils.castView(view, R.id.tv_province, "field 'tv_province'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'selectCity'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'selectArea'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectArea();
      }
    });
    target.et_shop_location = Utils.findRequiredViewAsType(source, R.id.et_shop_location, "field 'et_shop_location'", TextView.class);
    // The tab layout and pager are only located here, and this binding does not connect them to
    // each other.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerForScrollView.class);
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'click'");
    target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only listener here that calls click, and it passes the tapped view along.
        target.click(p0);
      }
    });
    target.et_ssmCode = Utils.findRequiredViewAsType(source, R.id.et_ssmCode, "field 'et_ssmCode'", EditText.class);
    target.sv_safContainer = Utils.findRequiredViewAsType(source, R.id.sv_safContainer, "field 'sv_safContainer'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_getSSMCode, "field 'tv_getSSMCode' and method 'getSSMCode'");
    target.tv_getSSMCode = Utils.castView(view, R.id.tv_getSSMCode, "field 'tv_getSSMCode'", TextView.class);
    tvGetSSMCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the picker methods, getSSMCode receives the clicked view.
        target.getSSMCode(p0);
      }
    });
    target.ll_ssmCode = Utils.findRequiredViewAsType(source, R.id.ll_ssmCode, "field 'll_ssmCode'", LinearLayout.class);
    // This is a click-only binding: the message names the method tv_apply, which shares its name
    // with the view id, and no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'tv_apply'");
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_apply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied before the field is cleared, so the nulling below still reaches the
    // fragment while any later call fails at the check.
    ShopApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_name = null;
    target.et_shop_name = null;
    target.et_phone = null;
    target.et_contact_name = null;
    target.tv_type_shop = null;
    target.tv_type_child = null;
    target.tv_type_child2 = null;
    target.tv_shop_type = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_area = null;
    target.et_shop_location = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.cb_protocol = null;
    target.tv_protocol = null;
    target.tv_exit = null;
    target.et_ssmCode = null;
    target.sv_safContainer = null;
    target.tv_getSSMCode = null;
    target.ll_ssmCode = null;

    // Each listener is removed before its view field is nulled, because once the field is null
    // there is no reference left to clear it through.
    tvTypeShopView.setOnClickListener(null);
    tvTypeShopView = null;
    tvTypeChildView.setOnClickListener(null);
    tvTypeChildView = null;
    tvTypeChild2View.setOnClickListener(null);
    tvTypeChild2View = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvGetSSMCodeView.setOnClickListener(null);
    tvGetSSMCodeView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
