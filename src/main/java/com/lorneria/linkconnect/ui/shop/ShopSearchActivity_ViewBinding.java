/*
 * Binds ShopSearchActivity's views with Butter Knife. The constructor finds the search EditText,
 * the cancel TextView and the RecyclerView by id under a root view and assigns them to the
 * activity's fields, and unbind sets all three back to null.
 */
package com.lorneria.linkconnect.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.linkconnect.R;

public class ShopSearchActivity_ViewBinding implements Unbinder {
    private ShopSearchActivity target;

    @UiThread
    public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSearchActivity_ViewBinding(ShopSearchActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view there has another type.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSearchActivity target = this.target;
        // target is cleared before the fields are, so a second unbind reaches this check and
        // throws instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_search = null;
        target.tv_cancel = null;
        target.recyclerView = null;
    }
}
