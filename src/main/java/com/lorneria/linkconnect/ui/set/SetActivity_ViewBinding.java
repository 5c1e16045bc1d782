/*
 * Connects SetActivity to its layout. The constructor stores 12 views in the activity's fields. It
 * gives two views debounced click listeners: rl_cache calls clearCache and tv_exit calls
 * exitActivity. tv_exit is looked up only for its click, so it has no field in SetActivity and
 * exitView is its only reference. The other rows get their click handling from
 * SetActivity.initialize. unbind nulls every field, detaches both listeners, and throws if the
 * bindings were already cleared.
 */
package com.lorneria.linkconnect.ui.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View clearCacheView;

  private View exitView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Looks up views under the window's decor view, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.tv_safe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'tv_safe'", TextView.class);
    target.person_info = Utils.findRequiredViewAsType(source, R.id.person_info, "field 'person_info'", TextView.class);
    target.rl_bind_phone = Utils.findRequiredViewAsType(source, R.id.rl_bind_phone, "field 'rl_bind_phone'", RelativeLayout.class);
    target.rl_safe = Utils.findRequiredViewAsType(source, R.id.rl_safe, "field 'rl_safe'", RelativeLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    // The same view becomes the rl_cache field and the clearCache trigger. The description string
    // names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_cache, "field 'rl_cache' and method 'clearCache'");
    target.rl_cache = Utils.castView(view, R.id.rl_cache, "field 'rl_cache'", RelativeLayout.class);
    clearCacheView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps a double tap from starting
    // two cache-clearing threads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.rl_about_circle = Utils.findRequiredViewAsType(source, R.id.rl_about_circle, "field 'rl_about_circle'", RelativeLayout.class);
    target.rl_protocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'rl_protocol'", RelativeLayout.class);
    target.rl_modify_pwd = Utils.findRequiredViewAsType(source, R.id.rl_modify_pwd, "field 'rl_modify_pwd'", RelativeLayout.class);
    target.tv_contact_phone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tv_contact_phone'", TextView.class);
    // Looked up only to attach the click listener, so a missing tv_exit still stops binding with
    // an error.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'exitActivity'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // Nulling target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_safe = null;
    target.person_info = null;
    target.rl_bind_phone = null;
    target.rl_safe = null;
    target.tv_phone = null;
    target.rl_all = null;
    target.rl_cache = null;
    target.tv_cache = null;
    target.rl_about_circle = null;
    target.rl_protocol = null;
    target.rl_modify_pwd = null;
    target.tv_contact_phone = null;

    // Removing these listeners drops their references to target. Both views are nulled so the
    // binding holds no views after unbind.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
