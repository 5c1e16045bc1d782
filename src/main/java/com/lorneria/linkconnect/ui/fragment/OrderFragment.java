/*
 * Shows three order lists as pages of a ViewPager under a sliding tab strip. It also pads a
 * status-bar spacer view to the real status bar height. Page order in the adapter must match the
 * order of the titles.
 */
package com.lorneria.linkconnect.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.ui.fragment.order.DateOrderFragment;
import com.lorneria.linkconnect.ui.fragment.order.NewOrderFragment;
import com.lorneria.linkconnect.ui.fragment.order.RobOrderFragment;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.base.BaseFragment;
import com.dorrivex.baselibrary.base.FragmentBasePagerAdapter;

/**
 * The orders tab: new, grabbed and allotted orders, one page each under a tab strip.
 */
public class OrderFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.vp_order)
    ViewPager mViewPager;
    @BindView(R.id.status_bar)
    TextView status_bar;

    /**
     * Index i titles the i-th page passed to the adapter below. Its length also sets how many
     * pages stay alive off screen.
     */
    private String[] mTitles = {"新订单", "抢单", "派单"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initialize() {
        LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) status_bar.getLayoutParams();
        // Sizes the spacer to the system status bar so the content starts below it. The cast
        // requires the spacer's parent to be a LinearLayout.
        statusBarParams.height = StatusBarUtil.getStatusBarHeight();
        status_bar.setLayoutParams(statusBarParams);

        // Pages are in the same order as mTitles: new, grab, allot.
        mViewPager.setAdapter(new FragmentBasePagerAdapter(getChildFragmentManager(),
                NewOrderFragment.newInstance("", ""),
                RobOrderFragment.newInstance("", ""),
                DateOrderFragment.Companion.newInstance("", "")));
        // All three pages keep their views: the grab and allot pages write the "date" event into theirs.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        // Takes the tab labels from mTitles. The number of titles has to equal the number of
        // pages.
        tablayout.setViewPager(mViewPager, mTitles);
    }
}
