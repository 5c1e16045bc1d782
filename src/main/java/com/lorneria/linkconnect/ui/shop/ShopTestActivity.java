/*
 * Displays the activity_shop_test layout with no toolbar setup of its own, and initialize does
 * nothing.
 */
package com.lorneria.linkconnect.ui.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.mirkowu.basetoolbar.BaseToolbar;

public class ShopTestActivity extends ToolbarActivity {
    @Override
    protected void initialize() {

    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after the base onCreate, so this layout replaces whatever content view was set
        // before it.
        setContentView(R.layout.activity_shop_test);
    }
}
