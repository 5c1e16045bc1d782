/*
 * Connects PersonInfoActivity to its layout. The constructor finds the four display views and the
 * four clickable rows inside a source view, fills the activity's fields, and routes each row's
 * taps to its handler method. unbind reverses all of this and may be called only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  private View rlHeadView;
  private View rlNickView;
  private View rlSexView;
  private View rlBirthView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or has the wrong type, lookup fails with an error whose description
    // string names the field or method.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'updateHead'");
    rlHeadView = view;
    // The debouncing listener stops a rapid second tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'getNickInfo'");
    rlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'getSexInfo'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSexInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birth, "method 'getBirthInfo'");
    rlBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBirthInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_nick = null;
    target.tv_sex = null;
    target.tv_birth = null;

    // Removing the listeners stops the rows from keeping the activity reachable after unbinding.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlNickView.setOnClickListener(null);
    rlNickView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthView.setOnClickListener(null);
    rlBirthView = null;
  }
}
