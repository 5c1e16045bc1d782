/*
 * Attaches DrawMoneyActivity's fields to its views and routes two clicks to its methods: the
 * send-code view calls sendSms and the submit view calls drawMoney. Both listeners are
 * DebouncingOnClickListener instances, which drop a second click that follows in quick succession,
 * so a double tap does not send two requests. The clicked views are kept in fields so that unbind
 * can detach their listeners as well as null the activity's view references.
 */
package com.lorneria.linkconnect.ui.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.widget.BorderTextView;

public class DrawMoneyActivity_ViewBinding implements Unbinder {
  private DrawMoneyActivity target;

  /**
   * Held only so unbind can remove the send-code listener; the field below serves the same purpose
   * for the submit view.
   */
  private View view2131297041;

  private View view2131297079;

  @UiThread
  public DrawMoneyActivity_ViewBinding(DrawMoneyActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawMoneyActivity_ViewBinding(final DrawMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_bind_card = Utils.findRequiredViewAsType(source, R.id.tv_bind_card, "field 'tv_bind_card'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.et_draw_money = Utils.findRequiredViewAsType(source, R.id.et_draw_money, "field 'et_draw_money'", EditText.class);
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // Looked up as a plain View because one lookup serves both the field and the click binding;
    // the cast to BorderTextView follows as a separate step.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'sendSms'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", BorderTextView.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendSms();
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_draw_money = Utils.findRequiredViewAsType(source, R.id.ll_draw_money, "field 'll_draw_money'", LinearLayout.class);
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    // The submit view has no field in the activity and is kept here only for its listener.
    view = Utils.findRequiredView(source, R.id.tv_tranfer, "method 'drawMoney'");
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawMoney();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawMoneyActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bind_card = null;
    target.tv_balance = null;
    target.et_draw_money = null;
    target.tv_all_money = null;
    target.et_code = null;
    target.tv_send_code = null;
    target.tv_phone = null;
    target.ll_draw_money = null;
    target.et_real_name = null;

    // Detaching the listeners keeps a later click from calling into an activity whose view fields
    // are now null.
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
  }
}
