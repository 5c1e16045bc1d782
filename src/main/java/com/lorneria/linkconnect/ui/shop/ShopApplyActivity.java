/*
 * Hosts a merchant sign-up screen with two registration forms, company and personal, in a pager
 * that a segment tab bar switches. initialize sets the status bar, keeps the decor view and calls
 * initView. initView fills mFragments before initViewPager attaches the adapter, so the adapter
 * never sees an empty list. The tab listener and the page listener drive each other, and each page
 * change resizes the pager to fit the selected fragment's view.
 */
package com.lorneria.linkconnect.ui.shop;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.ui.fragment.shop.CompanyRegistFragment;
import com.lorneria.linkconnect.ui.fragment.shop.PersonRegisterFragment;
import com.lorneria.linkconnect.widget.ViewPagerForScrollView;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.utils.DisplayUtil;

import java.util.ArrayList;

public class ShopApplyActivity extends ToolbarActivity {

    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;
    @BindView(R.id.et_shop_name)
    EditText et_shop_name;
    @BindView(R.id.tv_shop_type)
    TextView tv_shop_type;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_shop_location)
    TextView tv_shop_location;
    @BindView(R.id.tabLayout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPagerForScrollView viewPager;
    @BindView(R.id.cb_protocol)
    CheckBox cb_protocol;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    /**
     * Indexed like mTitles: 0 is the company form and 1 the personal one. The pager adapter and
     * the height updates both read from it by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * One title per fragment. getPageTitle indexes this array by position, so adding a fragment
     * without a title here throws ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = {"企业", "个人"};

    private View mDecorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shipa_pply;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(R.color.white), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        mDecorView = getWindow().getDecorView();
        initView();
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setBottomDivider(Color.parseColor("#F9F9F9"), DisplayUtil.dip2px(this, 1))
                .setTitleTextColor(Color.BLACK)
                .setTitle("商家入驻")
                .setBackgroundColor(Color.WHITE)
                .setBackButton(R.mipmap.actionbar_dark_back_icon);
    }

    private void initView() {
        // The order of these adds sets the page order and must match mTitles.
        mFragments.add(CompanyRegistFragment.newInstance("",""));
        mFragments.add(PersonRegisterFragment.newInstance("",""));

        initViewPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabLayout.setTabData(mTitles);
        // Tapping a tab moves the pager; reselecting the current tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes, the reverse of onTabSelect.
                tabLayout.setCurrentTab(position);
                // Fragment.getView returns null until that fragment has created its view, so the
                // height is set only from whatever view exists at that moment.
                viewPager.setChildViewHeight(mFragments.get(position).getView());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Besides returning the title, each call resizes the pager to that page's fragment
            // view.
            viewPager.setChildViewHeight(mFragments.get(position).getView());
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
