/*
 * Wires CodeLoginActivity's annotated fields to its layout. tv_pass_login and tv_send_code get
 * debouncing click listeners that call passlogin and sendCode; et_account is only assigned. unbind
 * clears all three fields and both listeners, and it may run only once.
 */
package com.lorneria.linkconnect.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.widget.BorderTextView;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_pass_login, "field 'tv_pass_login' and method 'passlogin'");
    target.tv_pass_login = Utils.castView(view, R.id.tv_pass_login, "field 'tv_pass_login'", TextView.class);
    passLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passlogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'sendCode'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", BorderTextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    // Bound without a click listener; its text changes are handled by the watcher added in
    // initialize.
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeLoginActivity target = this.target;
    // target is set to null first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pass_login = null;
    target.tv_send_code = null;
    target.et_account = null;

    // Only the two clickable views were kept, so only their listeners need detaching.
    passLoginView.setOnClickListener(null);
    passLoginView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }

  private View passLoginView;

  private View sendCodeView;
}
