/*
 * Connects three buttons in a LanguageActivity's layout to the activity's fields and sends their
 * clicks to its onViewClicked method, then undoes all of it in unbind. The constructor finds each
 * view under the given root, casts it, and stores it twice: once in the activity field and once in
 * a private field here. unbind clears the activity fields first, then uses the private copies to
 * detach the listeners. All three buttons share one handler, which receives the clicked view.
 */
package com.lorneria.linkconnect.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a second call.
   */
  private LanguageActivity target;

  /**
   * Kept apart from target.tvSystem so unbind can still reach the view to remove its listener
   * after the activity field is nulled.
   */
  private View tvSystemView;
  private View tvChineseView;
  private View tvEnglishView;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // With the window's decor view as root, lookups search the whole activity hierarchy, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws IllegalStateException here if the id is absent, putting the description
    // string in the message, so a missing button fails at bind time.
    view = Utils.findRequiredView(source, R.id.tvSystem, "field 'tvSystem' and method 'onViewClicked'");
    // Throws if the found view is not an AppCompatButton.
    target.tvSystem = Utils.castView(view, R.id.tvSystem, "field 'tvSystem'", AppCompatButton.class);
    tvSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChinese, "field 'tvChinese' and method 'onViewClicked'");
    target.tvChinese = Utils.castView(view, R.id.tvChinese, "field 'tvChinese'", AppCompatButton.class);
    tvChineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnglish, "field 'tvEnglish' and method 'onViewClicked'");
    target.tvEnglish = Utils.castView(view, R.id.tvEnglish, "field 'tvEnglish'", AppCompatButton.class);
    tvEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSystem = null;
    target.tvChinese = null;
    target.tvEnglish = null;

    // Removing the listener releases the anonymous class, which holds a reference to the activity.
    tvSystemView.setOnClickListener(null);
    tvSystemView = null;
    tvChineseView.setOnClickListener(null);
    tvChineseView = null;
    tvEnglishView.setOnClickListener(null);
    tvEnglishView = null;
  }
}
