package com.lorneria.linkconnect.ui.main;

import com.lorneria.linkconnect.R;
import com.dorrivex.baselibrary.base.BaseActivity;

/**
 * The home screen that the app opens once logged in.
 */
public class HomeActivity extends BaseActivity {

    private static HomeActivity instance;

    public static HomeActivity getInstance() {
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initialize() {
        instance = this;
    }
}
