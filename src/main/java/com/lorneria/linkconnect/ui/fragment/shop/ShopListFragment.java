/*
 * Shows the merchant lists as three pages under a tab strip. It listens on the default EventBus
 * for per-tab totals, tagged title1 to title3, and writes them into the tab labels. Registration
 * happens in initialize and is undone in onDestroyView, so events are only handled while the view
 * exists.
 */
package com.lorneria.linkconnect.ui.fragment.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.ui.fragment.shop.shopListChild.PassedFragment;
import com.lorneria.linkconnect.ui.fragment.shop.shopListChild.RefusedFragment;
import com.lorneria.linkconnect.ui.fragment.shop.shopListChild.UncheckedFragment;
import com.dorrivex.baselibrary.base.BaseFragment;
import com.dorrivex.baselibrary.base.FragmentBasePagerAdapter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 商家列表：未审核 / 已通过 / 已拒绝，每页发来的总数显示在页签上
 */
public class ShopListFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    private String[] mTitles = {"未审核", "已通过", "已拒绝"};

    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2 in the arguments bundle.
     */
    public static ShopListFragment newInstance(String param1, String param2) {
        ShopListFragment fragment = new ShopListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_list;
    }

    @Override
    protected void initialize() {
        // Must run before the pages are created, so totals they post while loading are not missed.
        // It is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        viewPager.setAdapter(new FragmentBasePagerAdapter(getChildFragmentManager(),
                UncheckedFragment.newInstance("", ""),
                PassedFragment.newInstance("", ""),
                RefusedFragment.newInstance("", "")));
        // All three pages are kept alive at once, so every page is created and its total can
        // arrive without first being visited.
        viewPager.setOffscreenPageLimit(mTitles.length);
        tabLayout.setViewPager(viewPager, mTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switches the page when a tab is tapped. Tapping the tab that is already selected
                // does nothing.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Subscriber(tag = "title1")
    public void setTitle1(String total) {
        // Rebuilds the label from the base title each time, so repeated events replace the count
        // instead of adding to it. For example, total "5" gives "未审核(5)". The tag number is the
        // tab index plus one.
        tabLayout.getTitleView(0).setText(mTitles[0] + "(" + total + ")");
    }

    @Subscriber(tag = "title2")
    public void setTitle2(String total) {
        tabLayout.getTitleView(1).setText(mTitles[1] + "(" + total + ")");
    }

    @Subscriber(tag = "title3")
    public void setTitle3(String total) {
        tabLayout.getTitleView(2).setText(mTitles[2] + "(" + total + ")");
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps later title events from reaching tab views that are
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
