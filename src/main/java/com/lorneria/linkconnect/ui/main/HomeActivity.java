/*
 * Hosts five tabs driven by a RadioGroup. Each button's id sits at the same index as its fragment
 * in tabs. showTab hides the current fragment and shows or adds the chosen one, so tab fragments
 * keep their state while hidden. initialize also installs LoginStateCallBack into RxCallback and
 * registers for the UnLoginEvent, which is unregistered in onDestroy.
 */
package com.lorneria.linkconnect.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.ui.fragment.HomeFragment;
import com.lorneria.linkconnect.ui.fragment.MineFragment;
import com.lorneria.linkconnect.ui.fragment.OrderFragment;
import com.lorneria.linkconnect.ui.fragment.ShopListFragment;
import com.lorneria.linkconnect.ui.fragment.shop.NewFindFragment;
import com.dorrivex.baselibrary.base.BaseActivity;
import com.dorrivex.baselibrary.bean.UnLoginEvent;
import com.dorrivex.baselibrary.network.RxCallback;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The home screen that the app opens once logged in: its tabs, each a fragment that stays alive
 * while hidden.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Set each time initialize runs. getInstance returns null until the first time.
     */
    private static HomeActivity instance;

    /**
     * Index i here belongs to tabs[i]. Reordering one array without the other mismatches buttons
     * and screens.
     */
    private static final int[] TAB_BUTTONS = {R.id.rb_home, R.id.rb_data, R.id.rb_order, R.id.rb_shop, R.id.rb_mine};
    /** home, data, orders, stores, mine; a tab whose fragment is not there is not shown. */
    private final Fragment[] tabs = new Fragment[TAB_BUTTONS.length];
    /**
     * The fragment on display, or null before the first tab is shown.
     */
    private Fragment current;

    public static HomeActivity getInstance() {
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initialize() {
        // All five slots are filled, so every tab button stays visible.
        tabs[0] = new HomeFragment();
        tabs[1] = new NewFindFragment();
        tabs[2] = new OrderFragment();
        tabs[3] = new ShopListFragment();
        tabs[4] = new MineFragment();
        instance = this;
        // From here on, RxCallback's login and status outcomes are routed to the screens chosen in
        // LoginStateCallBack.
        RxCallback.setPersonCallBack(new LoginStateCallBack(this));
        EventBus.getDefault().register(this);
        RadioGroup group = findViewById(R.id.rg_tab);
        for (int i = 0; i < tabs.length; i++) {
            // Hides the button of any tab without a fragment, so it cannot be chosen.
            findViewById(TAB_BUTTONS[i]).setVisibility(tabs[i] == null ? View.GONE : View.VISIBLE);
        }
        // Installed before the initial check below, so that check fires this listener and shows
        // the first fragment.
        group.setOnCheckedChangeListener((g, checkedId) -> {
            for (int i = 0; i < tabs.length; i++) {
                if (TAB_BUTTONS[i] == checkedId) showTab(tabs[i]);
            }
        });
        // Checks the first tab that has a fragment, here home at index 0.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != null) {
                group.check(TAB_BUTTONS[i]);
                break;
            }
        }
    }

    /** A screen's logout; ignored once a status has already closed this screen for the login. */
    @Subscriber(tag = "UnLoginEvent")
    public void onUnLogin(UnLoginEvent event) {
        if (!isFinishing()) RxCallback.mCallBack.onNeedChange();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showTab(Fragment fragment) {
        // Does nothing for a null fragment or for the tab already on display, so reselecting does
        // not repeat the transaction.
        if (fragment == null || fragment == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) transaction.hide(current);
        // A fragment is added once, on its first showing. After that it is only shown or hidden,
        // so its view and state survive.
        if (fragment.isAdded()) transaction.show(fragment);
        else transaction.add(R.id.fl_content, fragment);
        // Allows the switch even after the activity's state was saved. The switch may then be
        // missing when the state is restored.
        transaction.commitAllowingStateLoss();
        current = fragment;
    }
}
