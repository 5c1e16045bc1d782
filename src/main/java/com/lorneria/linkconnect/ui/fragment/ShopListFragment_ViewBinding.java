/*
 * Sets ShopListFragment's tv_search field from the view with that id in the given root, and unbind
 * sets it back to null; each binding can be unbound once.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.widget.BorderTextView;

public class ShopListFragment_ViewBinding implements Unbinder {
  private ShopListFragment target;

  @UiThread
  public ShopListFragment_ViewBinding(ShopListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a BorderTextView, and names
    // the field in the message.
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", BorderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListFragment target = this.target;
    // A second unbind fails here because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search = null;
  }
}
