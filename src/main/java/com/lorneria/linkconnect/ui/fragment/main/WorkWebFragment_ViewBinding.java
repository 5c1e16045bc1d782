/*
 * Butter Knife binding for WorkWebFragment. It injects the WebView with id wv_homeWeb into the
 * fragment's field of the same name, and the lookup fails if the view is missing or is not a
 * WebView. unbind clears the field.
 */
package com.lorneria.linkconnect.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class WorkWebFragment_ViewBinding implements Unbinder {
  private WorkWebFragment target;

  @UiThread
  public WorkWebFragment_ViewBinding(WorkWebFragment target, View source) {
    this.target = target;

    target.wv_homeWeb = Utils.findRequiredViewAsType(source, R.id.wv_homeWeb, "field 'wv_homeWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkWebFragment target = this.target;
    // Nulling target on the first call makes any later unbind throw instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_homeWeb = null;
  }
}
