/*
 * Fills ten WorkFragment view fields, nine TextViews and one RelativeLayout, by looking each up by
 * id in the root view, and clears them all in unbind. The constructor runs on the UI thread and
 * must finish before the fragment reads those fields; after unbind they are null, and a second
 * unbind throws.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent from the layout or the view has a
    // different type, so the layout must contain all ten ids.
    target.status_bar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'status_bar'", TextView.class);
    target.rl_connect = Utils.findRequiredViewAsType(source, R.id.rl_connect, "field 'rl_connect'", RelativeLayout.class);
    target.tv_all_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_all_shop_num, "field 'tv_all_shop_num'", TextView.class);
    target.tv_today_num = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tv_today_num'", TextView.class);
    target.tv_city_shop_num = Utils.findRequiredViewAsType(source, R.id.tv_city_shop_num, "field 'tv_city_shop_num'", TextView.class);
    target.tv_all_partner = Utils.findRequiredViewAsType(source, R.id.tv_all_partner, "field 'tv_all_partner'", TextView.class);
    target.tv_city_partner = Utils.findRequiredViewAsType(source, R.id.tv_city_partner, "field 'tv_city_partner'", TextView.class);
    target.tv_city_shop = Utils.findRequiredViewAsType(source, R.id.tv_city_shop, "field 'tv_city_shop'", TextView.class);
    target.tv_audit = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'tv_audit'", TextView.class);
    target.tv_audit_wait = Utils.findRequiredViewAsType(source, R.id.tv_audit_wait, "field 'tv_audit_wait'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so a repeated call stops at
    // the check above instead of clearing the fields again.
    this.target = null;

    target.status_bar = null;
    target.rl_connect = null;
    target.tv_all_shop_num = null;
    target.tv_today_num = null;
    target.tv_city_shop_num = null;
    target.tv_all_partner = null;
    target.tv_city_partner = null;
    target.tv_city_shop = null;
    target.tv_audit = null;
    target.tv_audit_wait = null;
  }
}
