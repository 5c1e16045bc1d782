/*
 * Binds RecommandActivity's six annotated view fields by looking up each id in a view tree and
 * casting it, and clears them again in unbind. The one-argument constructor searches the
 * activity's window decor view, so it must run after the layout is set.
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

public class RecommandActivity_ViewBinding implements Unbinder {
  private RecommandActivity target;

  @UiThread
  public RecommandActivity_ViewBinding(RecommandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommandActivity_ViewBinding(RecommandActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout that drops
    // one of these ids fails at binding time.
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.tv_recommand_num = Utils.findRequiredViewAsType(source, R.id.tv_recommand_num, "field 'tv_recommand_num'", TextView.class);
    target.tv_income_shop = Utils.findRequiredViewAsType(source, R.id.tv_income_shop, "field 'tv_income_shop'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommandActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reward = null;
    target.tv_recommand_num = null;
    target.tv_income_shop = null;
    target.tv_back = null;
    target.tv_title = null;
    target.iv_share = null;
  }
}
