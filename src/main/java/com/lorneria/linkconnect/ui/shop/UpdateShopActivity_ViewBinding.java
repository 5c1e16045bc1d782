/*
 * Binds UpdateShopActivity's view with Butter Knife. It finds the fl_update FrameLayout under the
 * decor view or a given root and stores it in the activity, and unbind clears that field.
 * Unbinding twice throws IllegalStateException, because the first call sets target to null.
 */
package com.lorneria.linkconnect.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

/**
 * 描述：修改商家详情
 */
public class UpdateShopActivity_ViewBinding implements Unbinder {
    private UpdateShopActivity target;

    @UiThread
    public UpdateShopActivity_ViewBinding(UpdateShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateShopActivity_ViewBinding(UpdateShopActivity target, View source) {
        this.target = target;
        target.fl_update = Utils.findRequiredViewAsType(source, R.id.fl_update, "field 'fl_update'", FrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateShopActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.fl_update = null;
    }
}
