/*
 * Wires PhoneCodeActivity's views and click handlers from the layout and clears them again.
 * Construction looks up four views by id, assigns them to the activity's fields, and attaches
 * debouncing listeners that call bindPhoneNum and sendPhoneCode. The two clickable views are kept
 * in fields so that unbind can detach their listeners.
 */
package com.lorneria.linkconnect.ui.person;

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

public class PhoneCodeActivity_ViewBinding implements Unbinder {
  private PhoneCodeActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View view2131296917;

  private View view2131297041;

  @UiThread
  public PhoneCodeActivity_ViewBinding(PhoneCodeActivity target) {
    // With no root given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCodeActivity_ViewBinding(final PhoneCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming this field and method, if the id is absent from the layout; castView likewise
    // fails if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'bindPhoneNum'");
    target.tv_bind = Utils.castView(view, R.id.tv_bind, "field 'tv_bind'", BorderTextView.class);
    view2131296917 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhoneNum();
      }
    });
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", VerifyCodeView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'sendPhoneCode'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPhoneCode();
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCodeActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bind = null;
    target.codeView = null;
    target.tv_send_code = null;
    target.tv_phone = null;

    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
  }
}
