/*
 * Connects PhoneActivity to its layout. It looks up tv_phone_num as a TextView and change_phone as
 * a BorderTextView and stores them in the activity's fields. It attaches no listeners, because
 * PhoneActivity sets its own click handler on change_phone. unbind clears both fields and throws
 * if it is called a second time.
 */
package com.lorneria.linkconnect.ui.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.widget.BorderTextView;

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  @UiThread
  public PhoneActivity_ViewBinding(PhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneActivity_ViewBinding(PhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // class given.
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    target.change_phone = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'change_phone'", BorderTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneActivity target = this.target;
    // target is set to null just below, so this check is what rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_num = null;
    target.change_phone = null;
  }
}
