/*
 * Connects IDAuthActivity's annotated fields and click handlers to the views in its layout, and
 * undoes those links on unbind. Each field is looked up by id, and the lookup fails if the view is
 * missing or of another type. The two upload images and the next button get click listeners that
 * call uploadIdImage or onNext. Those three views are kept so that unbind can clear their
 * listeners.
 */
package com.lorneria.linkconnect.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class IDAuthActivity_ViewBinding implements Unbinder {
  private IDAuthActivity target;

  private View view2131296542;

  private View view2131296544;

  private View view2131296990;

  @UiThread
  public IDAuthActivity_ViewBinding(IDAuthActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDAuthActivity_ViewBinding(final IDAuthActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_id = Utils.findRequiredViewAsType(source, R.id.et_ID, "field 'et_id'", EditText.class);
    // One lookup gives both the raw View kept for the listener and the typed field.
    view = Utils.findRequiredView(source, R.id.iv_upload_front, "field 'iv_upload_front' and method 'uploadIdImage'");
    target.iv_upload_front = Utils.castView(view, R.id.iv_upload_front, "field 'iv_upload_front'", ImageView.class);
    view2131296542 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts only one
    // permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.uploadIdImage(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_reverse, "field 'iv_upload_reverse' and method 'uploadIdImage'");
    target.iv_upload_reverse = Utils.castView(view, R.id.iv_upload_reverse, "field 'iv_upload_reverse'", ImageView.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.uploadIdImage(clicked);
      }
    });
    target.iv_resever = Utils.findRequiredViewAsType(source, R.id.iv_resever, "field 'iv_resever'", ImageView.class);
    target.iv_front = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'iv_front'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onNext'");
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDAuthActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.et_name = null;
    target.et_id = null;
    target.iv_upload_front = null;
    target.iv_upload_reverse = null;
    target.iv_resever = null;
    target.iv_front = null;

    // Removing the listeners releases the anonymous classes that hold a reference to target.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
  }
}
