/*
 * Connects a PersonRegisterFragment to its inflated layout and later disconnects it. The
 * constructor finds each required view under source and stores ten of them in the fragment's
 * fields. It also gives six views a debounced click listener, and every one of those listeners
 * calls the same click(View) method. The binding keeps its own references to those six views so
 * that unbind can remove their listeners after clearing the fragment's fields. Build it on the UI
 * thread and call unbind only once, because a second call throws.
 */
package com.lorneria.linkconnect.ui.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class PersonRegisterFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null until unbind runs, and null afterwards marks the binding as cleared.
   */
  private PersonRegisterFragment target;

  /**
   * These are kept only so unbind can detach listeners. Four of the six (ID front, ID back, sell
   * photo and card photo) are never stored on the fragment, so these fields are the only handle to
   * them.
   */
  private View tvIdDateView;
  private View tvIdLongDateView;
  private View tvIdFrontView;
  private View tvIdBackView;
  private View tvSellPhotoView;
  private View tvCardPhotoView;

  @UiThread
  public PersonRegisterFragment_ViewBinding(final PersonRegisterFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is missing under source or the view is not of the requested class.
    // The quoted text names the field in that error.
    target.iv_id_front = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'iv_id_front'", ImageView.class);
    target.iv_id_back = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'iv_id_back'", ImageView.class);
    target.iv_manager_photo = Utils.findRequiredViewAsType(source, R.id.iv_manager_photo, "field 'iv_manager_photo'", ImageView.class);
    target.act_bank_name = Utils.findRequiredViewAsType(source, R.id.act_bank_name, "field 'act_bank_name'", AutoCompleteTextView.class);
    target.et_bank_user_name = Utils.findRequiredViewAsType(source, R.id.et_bank_user_name, "field 'et_bank_user_name'", EditText.class);
    target.et_bank_id = Utils.findRequiredViewAsType(source, R.id.et_bank_id, "field 'et_bank_id'", EditText.class);
    target.iv_card_photo = Utils.findRequiredViewAsType(source, R.id.iv_card_photo, "field 'iv_card_photo'", ImageView.class);
    target.et_idNum = Utils.findRequiredViewAsType(source, R.id.et_idNum, "field 'et_idNum'", EditText.class);
    // A view that is both a field and a click target is found once, then cast for the field. The
    // uncast View is kept for cleanup.
    view = Utils.findRequiredView(source, R.id.tv_id_date, "field 'tv_id_date' and method 'click'");
    target.tv_id_date = Utils.castView(view, R.id.tv_id_date, "field 'tv_id_date'", TextView.class);
    tvIdDateView = view;
    // Each listener captures target and keeps the fragment reachable until unbind. All six pass
    // the clicked view to click, which has to tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_long_date, "field 'tv_id_long_date' and method 'click'");
    target.tv_id_long_date = Utils.castView(view, R.id.tv_id_long_date, "field 'tv_id_long_date'", TextView.class);
    tvIdLongDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This view is bound for clicks only, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.tv_id_front, "method 'click'");
    tvIdFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_back, "method 'click'");
    tvIdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_photo, "method 'click'");
    tvSellPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_photo, "method 'click'");
    tvCardPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the rest of the method can
    // still reach the fragment while a repeat call already fails.
    PersonRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_id_front = null;
    target.iv_id_back = null;
    target.iv_manager_photo = null;
    target.act_bank_name = null;
    target.et_bank_user_name = null;
    target.et_bank_id = null;
    target.iv_card_photo = null;
    target.et_idNum = null;
    target.tv_id_date = null;
    target.tv_id_long_date = null;

    // Clearing each listener drops the fragment reference that it captured. The view field is then
    // nulled so the binding holds nothing.
    tvIdDateView.setOnClickListener(null);
    tvIdDateView = null;
    tvIdLongDateView.setOnClickListener(null);
    tvIdLongDateView = null;
    tvIdFrontView.setOnClickListener(null);
    tvIdFrontView = null;
    tvIdBackView.setOnClickListener(null);
    tvIdBackView = null;
    tvSellPhotoView.setOnClickListener(null);
    tvSellPhotoView = null;
    tvCardPhotoView.setOnClickListener(null);
    tvCardPhotoView = null;
  }
}
