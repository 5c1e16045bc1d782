/*
 * Butter Knife binding for MineMainFragment. The constructor fills the status-bar spacer, avatar
 * and name fields. It also attaches debounced click listeners that forward taps to mineShop and
 * mineExit. unbind undoes all of this.
 */
package com.lorneria.linkconnect.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineMainFragment_ViewBinding implements Unbinder {
  private MineMainFragment target;

  /**
   * The clickable views are kept in fields so that unbind can remove their listeners later.
   */
  private View view2131296982;

  private View view2131296981;

  @UiThread
  public MineMainFragment_ViewBinding(final MineMainFragment target, View source) {
    this.target = target;

    target.status_bar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'status_bar'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.civ_user_ico, "field 'circleImageView'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_mineShop, "method 'mineShop'");
    view2131296982 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself,
    // so a quick double tap calls mineShop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineShop(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mineExit, "method 'mineExit'");
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineExit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMainFragment target = this.target;
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_bar = null;
    target.circleImageView = null;
    target.tv_name = null;

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // fragment reachable.
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
  }
}
