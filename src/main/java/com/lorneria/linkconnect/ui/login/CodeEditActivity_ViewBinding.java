/*
 * Connects CodeEditActivity's annotated fields and click handlers to views in its layout. The
 * constructor finds each view by id and assigns it to the activity field. For the three clickable
 * views it also keeps a reference and installs a debouncing listener that calls sendCode,
 * onLoginForCode or protocol. unbind reverses this once, clearing the fields and the listeners.
 */
package com.lorneria.linkconnect.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.widget.BorderTextView;
import com.lorneria.linkconnect.widget.VerifyCodeView;

public class CodeEditActivity_ViewBinding implements Unbinder {
  private CodeEditActivity target;

  @UiThread
  public CodeEditActivity_ViewBinding(CodeEditActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeEditActivity_ViewBinding(CodeEditActivity target, View source) {
    this.target = target;

    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verifyCodeView, "field 'verifyCodeView'", VerifyCodeView.class);
    View view;
    // One lookup serves both the field and the click handler; the view is kept in sendCodeView so
    // unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'sendCode'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", BorderTextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which limits duplicate send
    // requests from one tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onLoginForCode'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginForCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'protocol'");
    target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protocol();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeEditActivity target = this.target;
    // The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.verifyCodeView = null;
    target.tv_send_code = null;
    target.tv_login = null;
    target.tv_protocol = null;

    // Listeners are removed before the held views are dropped, so those views stop referencing the
    // activity through the captured target.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }

  private View sendCodeView;

  private View loginView;

  private View protocolView;
}
