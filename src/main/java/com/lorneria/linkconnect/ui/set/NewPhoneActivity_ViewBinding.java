/*
 * Connects NewPhoneActivity to its layout. The constructor looks up the et_phone and tv_phone_code
 * views and stores them in the activity's fields. It also gives tv_phone_code a debounced click
 * listener that calls sendPhoneCode. unbind reverses all of this and may run only once for each
 * binding.
 */
package com.lorneria.linkconnect.ui.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.widget.BorderTextView;

public class NewPhoneActivity_ViewBinding implements Unbinder {
  private NewPhoneActivity target;

  private View phoneCodeView;

  @UiThread
  public NewPhoneActivity_ViewBinding(NewPhoneActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPhoneActivity_ViewBinding(final NewPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // A single lookup serves both the field and the click handler. The description string is what
    // the error message names if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_phone_code, "field 'tv_phone_modify' and method 'sendPhoneCode'");
    target.tv_phone_modify = Utils.castView(view, R.id.tv_phone_code, "field 'tv_phone_modify'", BorderTextView.class);
    // Kept so unbind can remove the listener. The listener holds a reference to target.
    phoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPhoneCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPhoneActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.tv_phone_modify = null;

    phoneCodeView.setOnClickListener(null);
    phoneCodeView = null;
  }
}
