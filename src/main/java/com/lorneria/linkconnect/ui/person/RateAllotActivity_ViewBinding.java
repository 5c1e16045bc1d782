/*
 * Binds RateAllotActivity's two views by id at construction and nulls them on unbind. A lookup
 * throws, naming the field, if the view is missing from the layout or is not the declared type.
 */
package com.lorneria.linkconnect.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class RateAllotActivity_ViewBinding implements Unbinder {
  private RateAllotActivity target;

  @UiThread
  public RateAllotActivity_ViewBinding(RateAllotActivity target) {
    // With no root given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateAllotActivity_ViewBinding(RateAllotActivity target, View source) {
    this.target = target;

    target.ll_rate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'll_rate'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateAllotActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_rate = null;
    target.recyclerView = null;
  }
}
