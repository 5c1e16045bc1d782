/*
 * Binds RecommandShopActivity's five annotated view fields from a view tree and clears them in
 * unbind. The one-argument constructor searches the activity's window decor view, so the layout
 * must already be set.
 */
package com.lorneria.linkconnect.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class RecommandShopActivity_ViewBinding implements Unbinder {
  private RecommandShopActivity target;

  @UiThread
  public RecommandShopActivity_ViewBinding(RecommandShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommandShopActivity_ViewBinding(RecommandShopActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type, so removing one of
    // these ids from the layout fails at binding.
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.tv_recommand_num = Utils.findRequiredViewAsType(source, R.id.tv_recommand_num, "field 'tv_recommand_num'", TextView.class);
    target.tv_income_shop = Utils.findRequiredViewAsType(source, R.id.tv_income_shop, "field 'tv_income_shop'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommandShopActivity target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reward = null;
    target.tv_recommand_num = null;
    target.tv_income_shop = null;
    target.tv_back = null;
    target.tv_title = null;
  }
}
