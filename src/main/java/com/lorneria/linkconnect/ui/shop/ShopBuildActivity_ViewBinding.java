/*
 * Binds ShopBuildActivity's views with Butter Knife. The constructor finds the ViewPager and the
 * SlidingTabLayout by id under a root view and stores them in the activity's fields, and unbind
 * sets both back to null. A binding can be cleared only once, and a second unbind throws
 * IllegalStateException.
 */
package com.lorneria.linkconnect.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.linkconnect.R;

/**
 * 描述：新建商户
 */
public class ShopBuildActivity_ViewBinding implements Unbinder {
    private ShopBuildActivity target;

    @UiThread
    public ShopBuildActivity_ViewBinding(ShopBuildActivity target) {
        // With no root given, the window's decor view is the view searched for both ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopBuildActivity_ViewBinding(ShopBuildActivity target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ShopBuildActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
