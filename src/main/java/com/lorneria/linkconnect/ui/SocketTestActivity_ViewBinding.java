/*
 * Binds a SocketTestActivity's input fields and buttons to its fields and routes the four buttons'
 * clicks to its single onClick method. Each lookup throws if the id is missing or the view has the
 * wrong type. Lookups run in source order, so a failure leaves the fields found earlier assigned.
 * Only the buttons get a saved view reference here, because only they carry listeners that unbind
 * has to remove. The EditTexts are just assigned to the activity and later nulled.
 */
package com.lorneria.linkconnect.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class SocketTestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SocketTestActivity target;

  /**
   * Private copies of the clickable views, needed by unbind after the activity's own button fields
   * are nulled.
   */
  private View btnTypeView;
  private View btnConnectView;
  private View btnSendView;
  private View btnClearRecView;

  @UiThread
  public SocketTestActivity_ViewBinding(SocketTestActivity target) {
    // Uses the decor view as the search root, so the activity's layout must be inflated before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocketTestActivity_ViewBinding(final SocketTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, and no listener is attached, so no extra
    // view reference is kept.
    target.edtIp = Utils.findRequiredViewAsType(source, R.id.edt_ip, "field 'edtIp'", EditText.class);
    target.edtPort = Utils.findRequiredViewAsType(source, R.id.edt_port, "field 'edtPort'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_type, "field 'btnType' and method 'onClick'");
    target.btnType = Utils.castView(view, R.id.btn_type, "field 'btnType'", Button.class);
    btnTypeView = view;
    // Each button forwards to the same onClick with the clicked view, so one handler serves all
    // four buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onClick'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", Button.class);
    btnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtSend = Utils.findRequiredViewAsType(source, R.id.edt_send, "field 'edtSend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_rec, "field 'btnClearRec' and method 'onClick'");
    target.btnClearRec = Utils.castView(view, R.id.btn_clear_rec, "field 'btnClearRec'", Button.class);
    btnClearRecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Assigned last. If edt_rec is missing, the buttons above already have listeners when the
    // exception is thrown.
    target.edtRec = Utils.findRequiredViewAsType(source, R.id.edt_rec, "field 'edtRec'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocketTestActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtIp = null;
    target.edtPort = null;
    target.btnType = null;
    target.btnConnect = null;
    target.edtSend = null;
    target.btnSend = null;
    target.btnClearRec = null;
    target.edtRec = null;

    // Listeners are removed only after every target field is nulled; each anonymous listener holds
    // the activity until this point.
    btnTypeView.setOnClickListener(null);
    btnTypeView = null;
    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnClearRecView.setOnClickListener(null);
    btnClearRecView = null;
  }
}
