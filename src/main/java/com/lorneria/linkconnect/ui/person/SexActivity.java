package com.lorneria.linkconnect.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.mirkowu.basetoolbar.BaseToolbar;

/**
 * Shows the activity_sex layout directly, without using the base class's layout or toolbar hooks.
 */
public class SexActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here because getLayoutId returns 0.
        setContentView(R.layout.activity_sex);
        // As SexPopup: 1 for man, 2 for woman, handed back to the caller as the extra "sex".
        findViewById(R.id.tv_man).setOnClickListener(v -> choose(1));
        findViewById(R.id.tv_woman).setOnClickListener(v -> choose(2));
    }

    private void choose(int sex) {
        setResult(RESULT_OK, new Intent().putExtra("sex", sex));
        finish();
    }

    @Override
    protected int getLayoutId() {
        // Zero means the base class gets no layout id; the content view comes from onCreate
        // instead.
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
