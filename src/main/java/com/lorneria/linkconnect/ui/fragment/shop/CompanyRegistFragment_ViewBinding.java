/*
 * Butter Knife binding for the company registration form in CompanyRegistFragment. The constructor
 * looks up each required view in the inflated layout and assigns the radio group, image previews,
 * text inputs and date labels to the fragment's fields. It attaches debounced click listeners that
 * all forward to the single target.click method, which must tell the tapped view apart by its id.
 * Each clickable view is also kept in a private field so that unbind can detach its listener.
 * unbind then nulls every injected field and the saved views, and a second call throws.
 */
package com.lorneria.linkconnect.ui.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class CompanyRegistFragment_ViewBinding implements Unbinder {
  private CompanyRegistFragment target;

  /**
   * Seventeen saved clickable views, one per listener set in the constructor, and each one is
   * cleared in unbind.
   */
  private View view2131296964;

  private View view2131296966;

  private View view2131296892;

  private View view2131296893;

  private View view2131296943;

  private View view2131296942;

  private View view2131296965;

  private View view2131296963;

  private View view2131297040;

  private View view2131296980;

  private View view2131296926;

  private View view2131296967;

  private View view2131297059;

  private View view2131297058;

  private View view2131297057;

  private View view2131296909;

  private View view2131296949;

  @UiThread
  public CompanyRegistFragment_ViewBinding(final CompanyRegistFragment target, View source) {
    this.target = target;

    // These views are bound only as fields, with no click handler. Each lookup fails if its id is
    // missing from the layout or the view is not of the requested class.
    target.rg_agentType = Utils.findRequiredViewAsType(source, R.id.rg_agentType, "field 'rg_agentType'", RadioGroup.class);
    target.iv_id_front = Utils.findRequiredViewAsType(source, R.id.iv_id_front, "field 'iv_id_front'", ImageView.class);
    target.iv_id_back = Utils.findRequiredViewAsType(source, R.id.iv_id_back, "field 'iv_id_back'", ImageView.class);
    target.iv_sell_photo = Utils.findRequiredViewAsType(source, R.id.iv_sell_photo, "field 'iv_sell_photo'", ImageView.class);
    target.iv_manager_photo = Utils.findRequiredViewAsType(source, R.id.iv_manager_photo, "field 'iv_manager_photo'", ImageView.class);
    target.iv_cashier_photo = Utils.findRequiredViewAsType(source, R.id.iv_cashier_photo, "field 'iv_cashier_photo'", ImageView.class);
    // The field iv_shop_photo is filled from the id iv_inShop_photo, so the field name and the id
    // do not match.
    target.iv_shop_photo = Utils.findRequiredViewAsType(source, R.id.iv_inShop_photo, "field 'iv_shop_photo'", ImageView.class);
    target.iv_shoper_photo = Utils.findRequiredViewAsType(source, R.id.iv_shoper_photo, "field 'iv_shoper_photo'", ImageView.class);
    target.iv_shoper_front = Utils.findRequiredViewAsType(source, R.id.iv_shoper_front, "field 'iv_shoper_front'", ImageView.class);
    target.iv_shoper_back = Utils.findRequiredViewAsType(source, R.id.iv_shoper_back, "field 'iv_shoper_back'", ImageView.class);
    // The bank details come from an AutoCompleteTextView for the bank name and two EditTexts for
    // the holder and the code.
    target.act_bank_name = Utils.findRequiredViewAsType(source, R.id.act_bank_name, "field 'act_bank_name'", AutoCompleteTextView.class);
    target.et_bank_master = Utils.findRequiredViewAsType(source, R.id.et_bank_master, "field 'et_bank_master'", EditText.class);
    target.et_bank_code = Utils.findRequiredViewAsType(source, R.id.et_bank_code, "field 'et_bank_code'", EditText.class);
    target.iv_bank_card = Utils.findRequiredViewAsType(source, R.id.iv_bank_card, "field 'iv_bank_card'", ImageView.class);
    target.iv_empowerSettlementBook = Utils.findRequiredViewAsType(source, R.id.iv_empowerSettlementBook, "field 'iv_empowerSettlementBook'", ImageView.class);
    target.et_idNum = Utils.findRequiredViewAsType(source, R.id.et_idNum, "field 'et_idNum'", EditText.class);
    // This local is reused for each clickable view in turn, and the saved view fields keep the
    // references that unbind needs.
    View view;
    // For a view that is both a field and a click source, findRequiredView fetches it once and
    // castView checks its type. The field and the listener therefore refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_id_date, "field 'tv_id_date' and method 'click'");
    target.tv_id_date = Utils.castView(view, R.id.tv_id_date, "field 'tv_id_date'", TextView.class);
    view2131296964 = view;
    // Every listener calls target.click, so click must branch on p0's id. The debouncing base
    // drops a repeat tap made before it re-enables itself, so a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_long_date, "field 'tv_id_long_date' and method 'click'");
    target.tv_id_long_date = Utils.castView(view, R.id.tv_id_long_date, "field 'tv_id_long_date'", TextView.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The agent ID number is a plain field, and only the two agent date labels below are
    // clickable.
    target.et_agentIdNum = Utils.findRequiredViewAsType(source, R.id.et_agentIdNum, "field 'et_agentIdNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_agentId_date, "field 'tv_agentId_date' and method 'click'");
    target.tv_agentId_date = Utils.castView(view, R.id.tv_agentId_date, "field 'tv_agentId_date'", TextView.class);
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agentId_long_date, "field 'tv_agentId_long_date' and method 'click'");
    target.tv_agentId_long_date = Utils.castView(view, R.id.tv_agentId_long_date, "field 'tv_agentId_long_date'", TextView.class);
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These four are declared as TextView although their ids start with et_. The cast passes for
    // any TextView subclass, EditText included, so the layout may use either.
    target.et_crpName = Utils.findRequiredViewAsType(source, R.id.et_crpName, "field 'et_crpName'", TextView.class);
    target.et_busLicNo = Utils.findRequiredViewAsType(source, R.id.et_busLicNo, "field 'et_busLicNo'", TextView.class);
    target.et_bseLiceName = Utils.findRequiredViewAsType(source, R.id.et_bseLiceName, "field 'et_bseLiceName'", TextView.class);
    target.et_crpAdds = Utils.findRequiredViewAsType(source, R.id.et_crpAdds, "field 'et_crpAdds'", TextView.class);
    // The company date labels are bound in this order: the long-date label first, then the plain
    // date label.
    view = Utils.findRequiredView(source, R.id.tv_crp_long_date, "field 'tv_crp_long_date' and method 'click'");
    target.tv_crp_long_date = Utils.castView(view, R.id.tv_crp_long_date, "field 'tv_crp_long_date'", TextView.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crp_date, "field 'tv_crp_date' and method 'click'");
    target.tv_crp_date = Utils.castView(view, R.id.tv_crp_date, "field 'tv_crp_date'", TextView.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on the views are bound for clicks only. The fragment gets no field for them, just
    // the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.tv_id_front, "method 'click'");
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_back, "method 'click'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_photo, "method 'click'");
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager_photo, "method 'click'");
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cashier_photo, "method 'click'");
    view2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inShop_photo, "method 'click'");
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoper_photo, "method 'click'");
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoper_front, "method 'click'");
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoper_back, "method 'click'");
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The bank-card and authorisation-book labels end the list and, like the others, route to the
    // same click method.
    view = Utils.findRequiredView(source, R.id.tv_bank_card, "method 'click'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_empowerSettlementBook, "method 'click'");
    view2131296949 = view;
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
    CompanyRegistFragment target = this.target;
    // target marks whether unbinding has happened. It is nulled before anything else is cleared,
    // so a second call throws instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields stops the fragment from holding on to the old view hierarchy
    // once its views are gone.
    target.rg_agentType = null;
    target.iv_id_front = null;
    target.iv_id_back = null;
    target.iv_sell_photo = null;
    target.iv_manager_photo = null;
    target.iv_cashier_photo = null;
    target.iv_shop_photo = null;
    target.iv_shoper_photo = null;
    target.iv_shoper_front = null;
    target.iv_shoper_back = null;
    target.act_bank_name = null;
    target.et_bank_master = null;
    target.et_bank_code = null;
    target.iv_bank_card = null;
    target.iv_empowerSettlementBook = null;
    target.et_idNum = null;
    target.tv_id_date = null;
    target.tv_id_long_date = null;
    target.et_agentIdNum = null;
    target.tv_agentId_date = null;
    target.tv_agentId_long_date = null;
    target.et_crpName = null;
    target.et_busLicNo = null;
    target.et_bseLiceName = null;
    target.et_crpAdds = null;
    target.tv_crp_long_date = null;
    target.tv_crp_date = null;

    // The listeners are removed in the order they were bound. Each one captures target, so leaving
    // it attached would keep the fragment reachable from the view.
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    // This is the last saved view, and after it the binding holds no view or fragment references.
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
  }
}
