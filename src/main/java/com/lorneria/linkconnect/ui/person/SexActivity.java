/*
 * Displays the activity_sex layout and nothing more: onCreate sets it directly after the base
 * setup, getLayoutId returns 0, setToolbar returns null and initialize is empty.
 */
package com.lorneria.linkconnect.ui.person;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.mirkowu.basetoolbar.BaseToolbar;

public class SexActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here after super.onCreate rather than through getLayoutId.
        setContentView(R.layout.activity_sex);
    }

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
    protected void initialize() {
    }
}
