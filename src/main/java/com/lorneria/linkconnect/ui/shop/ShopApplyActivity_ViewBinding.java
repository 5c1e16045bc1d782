package com.lorneria.linkconnect.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.widget.ViewPagerForScrollView;

/**
 * Connects ShopApplyActivity's ten view fields to their layout views by id and clears them in
 * unbind. The one-argument constructor looks them up from the activity window's decor view. Each
 * lookup is required and typed, so a missing id or a view of another class fails during binding;
 * for example, viewPager must be a ViewPagerForScrollView. No click handlers are set here, so
 * unbind only has fields to null. target is cleared before the fields, so a second unbind call
 * throws instead of running twice.
 */
public class ShopApplyActivity_ViewBinding implements Unbinder {
  private ShopApplyActivity target;

  @UiThread
  public ShopApplyActivity_ViewBinding(ShopApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopApplyActivity_ViewBinding(ShopApplyActivity target, View source) {
    this.target = target;

    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.et_shop_name = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'et_shop_name'", EditText.class);
    target.tv_shop_type = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tv_shop_type'", TextView.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_shop_location = Utils.findRequiredViewAsType(source, R.id.tv_shop_location, "field 'tv_shop_location'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerForScrollView.class);
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shop_name = null;
    target.et_shop_name = null;
    target.tv_shop_type = null;
    target.tv_province = null;
    target.tv_city = null;
    target.tv_shop_location = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.cb_protocol = null;
    target.tv_protocol = null;
  }
}
