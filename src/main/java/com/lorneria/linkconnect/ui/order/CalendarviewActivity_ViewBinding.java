/*
 * Connects CalendarviewActivity to its layout. The constructor finds mnCalendarVertical by id
 * under the decor view or a given root and stores it in the activity field, failing if the view is
 * missing or of another type. unbind clears that field again.
 */
package com.lorneria.linkconnect.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;
import com.maning.calendarlibrary.MNCalendarVertical;

public class CalendarviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so it also marks whether the binding has
   * already been cleared.
   */
  private CalendarviewActivity target;

  @UiThread
  public CalendarviewActivity_ViewBinding(CalendarviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarviewActivity_ViewBinding(CalendarviewActivity target, View source) {
    this.target = target;

    target.mnCalendarVertical = Utils.findRequiredViewAsType(source, R.id.mnCalendarVertical, "field 'mnCalendarVertical'", MNCalendarVertical.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarviewActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mnCalendarVertical = null;
  }
}
