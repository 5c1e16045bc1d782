/*
 * Hosts the add-merchant form. initialize reads two stored values, sets the status bar and calls
 * initView, which hands a single ShopApplyFragment to the ViewPager through
 * FragmentBasePagerAdapter. initView also hides the tab strip while still linking it to the pager,
 * so a tab selection would move the pager to that page. getLayoutId supplies the layout, and
 * setToolbar titles the screen 新建商户 on the divider colour with a back button.
 */
package com.lorneria.linkconnect.ui.shop;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.ui.fragment.shop.ShopApplyFragment;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.dorrivex.baselibrary.base.FragmentBasePagerAdapter;
import com.dorrivex.baselibrary.utils.SPUtil;

import java.util.ArrayList;

public class ShopBuildActivity extends ToolbarActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * MyPagerAdapter reads page titles from this array by the same index it uses for mFragments,
     * so both must hold the same number of entries.
     */
    private String[] mTitles = {"新建商户", "商家列表"};
    public String userName;
    public String password;

    @Override
    protected void initialize() {
        // Both values are read through SPUtil under these keys and kept in public fields.
        userName = SPUtil.getString("USERNAME_KEY");
        password = SPUtil.getString("USERPASSWORD_KEY");
        // initView sets the status bar again with the divider colour right after this, so the
        // divider colour is the one left after initialize.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        initView();
    }

    private void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.divider), 1);
        StatusBarUtil.setStatusBarLightMode(this);
//      tabLayout视图上隐藏不显示
        tabLayout.setVisibility(View.GONE);
//创建申请的viewPager适配器
        FragmentBasePagerAdapter mMyBasePagerAdapter = new FragmentBasePagerAdapter(getSupportFragmentManager(),
                ShopApplyFragment.newInstance("", ""));
        // The only fragment handed to the adapter is a ShopApplyFragment created with two empty
        // strings.
        viewPager.setAdapter(mMyBasePagerAdapter);
        // This local one-entry array shadows the two-entry mTitles field, so the strip gets a
        // single title to match the single fragment.
        String[] mTitles = {"新建商户"};
        // setAdapter runs first, so the pager already has its adapter when the strip is attached
        // to it.
        tabLayout.setViewPager(viewPager, mTitles);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager to the same index, while reselecting the current
                // tab does nothing.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Links the two views in both directions: a tab selection moves the pager, and a page change
     * moves the tab. It uses MyPagerAdapter and the two-entry mTitles.
     */
    private void initViewPager() {
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager, mTitles);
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
                // This keeps the strip in step when the user swipes instead of tapping a tab.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_build;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("新建商户")
                .setBackgroundColor(getResources().getColor(R.color.divider))
                .setBackButton(R.mipmap.actionbar_dark_back_icon);
    }

    /**
     * Serves pages by index from mFragments and titles from mTitles. A position past the two
     * entries of mTitles would throw ArrayIndexOutOfBoundsException in getPageTitle.
     */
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    private static final int TIME_EXIT = 2000;
    private long mBackPressed;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
