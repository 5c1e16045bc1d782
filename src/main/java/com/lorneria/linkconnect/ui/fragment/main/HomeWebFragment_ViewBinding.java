/*
 * Butter Knife binding for HomeWebFragment. The constructor finds the required WebView in the
 * inflated layout and assigns it to the fragment's wv_homeWeb field, and the lookup fails if the
 * id is absent or the view is of another class. unbind clears that field again.
 */
package com.lorneria.linkconnect.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class HomeWebFragment_ViewBinding implements Unbinder {
  private HomeWebFragment target;

  @UiThread
  public HomeWebFragment_ViewBinding(HomeWebFragment target, View source) {
    this.target = target;

    target.wv_homeWeb = Utils.findRequiredViewAsType(source, R.id.wv_homeWeb, "field 'wv_homeWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWebFragment target = this.target;
    // target also marks whether unbinding has already happened. The first call nulls it, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_homeWeb = null;
  }
}
