/*
 * Shows a fixed screen built from the activity_about_us layout; initialize does no work, and the
 * toolbar hook returns null rather than the configured builder with title and back icon that the
 * other settings screens in this package return.
 */
package com.lorneria.linkconnect.ui.set;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.mirkowu.basetoolbar.BaseToolbar;

public class AboutUsActivity extends ToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initialize() {

    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return null;
    }
}
