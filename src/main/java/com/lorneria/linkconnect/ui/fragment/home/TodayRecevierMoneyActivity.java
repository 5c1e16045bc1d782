/*
 * Shows revenue statistics as one "日报" tab in a ViewPager that hosts a RecevierMoneyFragment,
 * above a date label. initialize registers with EventBus, colours the status bar, builds the
 * pager, and sets the label to today's date. After that, getDate replaces the label with any
 * String posted under tag "date", and onDestroy unregisters. MyPagerAdapter derives its page count
 * from its SparseArray of fragments, so initFragment has to fill that array before the adapter is
 * attached.
 */
package com.lorneria.linkconnect.ui.fragment.home;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.lorneria.linkconnect.ui.dialog.CustomPickerPopup;
import com.lorneria.linkconnect.ui.fragment.shop.RecevierMoneyFragment;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TodayRecevierMoneyActivity extends ToolbarActivity {
    @BindView(R.id.sliding_layout)
    SlidingTabLayout slidingLayout;
    @BindView(R.id.ll_date_selector)
    LinearLayout ll_date_selector;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * A single title, matching the single page that initFragment registers at position 0.
     */
    private String[] mTitles = {"日报"};
    MyPagerAdapter mAdapter;
    private TimePickerView pvCustomLunar;
    private CustomPickerPopup customPickerPopup;

    /**
     * Formats with a four-digit year and two-digit month and day, joined by hyphens. Used for the
     * initial label text.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_recevier_money;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {

        return builder.setTitle("收益统计").setBackgroundColor(getResources().getColor(R.color.divider)).setBackButton(R.mipmap.actionbar_dark_back_icon);
    }

    @Override
    protected void initialize() {
        // Paired with the unregister in onDestroy. Without this registration getDate never
        // receives "date" events.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.divider), 1);
        StatusBarUtil.setStatusBarLightMode(this);
        initViewpagerAdapter();

        tv_date.setText(simpleDateFormat.format(new Date()));

    }

    private void initViewpagerAdapter() {
        // getCount returns registeredFragments.size(), so attaching the adapter before
        // initFragment would give a pager with zero pages.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        //必须调用该方法，状态tab才会显示
        mAdapter.initFragment();
        viewpager.setAdapter(mAdapter);
        slidingLayout.setViewPager(viewpager, mTitles);
        viewpager.setCurrentItem(0);
    }

    /**
     * Receives a String posted under tag "date" and shows it unchanged, overwriting the date set
     * in initialize.
     */
    @Subscriber(tag = "date")
    public void getDate(String date) {
        tv_date.setText(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ll_date_selector)
    public void toDateSelector() {
    }

    /**
     * 自定义布局的日期选择器
     */
    private void initLunarPicker() {
        // The picker opens on the current time and is limited to the range from startDate to the
        // current time, since endDate is left at now.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, 1, 23);
        Calendar endDate = Calendar.getInstance();


        // Builds a year-month-day picker on layout_picker_custom, since only the first three
        // setType flags are true, and stores it in pvCustomLunar.
        pvCustomLunar = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {


            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.layout_picker_custom, new CustomListener() {

                    private void setTimePickerChildWeight(View v, float plateWeight, float weightDivider) {
                    }

                    @Override
                    public void customLayout(View v) {

                    }
                })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Maps page position to fragment and is the sole source for getCount and getItem, so
         * getItem only returns fragments already put here.
         */
        SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return registeredFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return getRegisteredFragment(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment restored from saved state instead of calling getItem.
            // Recording the returned instance keeps the array pointing at the live fragment.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is dropped before the superclass releases the page, so
            // getRegisteredFragment no longer returns it.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }

        //解决重新初始化页面
        public Fragment instantiateFragment(ViewPager container, int position, Fragment fragment) {
            Fragment f = null;
            // Looks up a fragment already held by the support FragmentManager under
            // "android:switcher:<pager id>:<position>". If one is found it is reused; otherwise
            // the fragment passed in is returned.
            final String name = "android:switcher:" + container.getId() + ":" + position;
            f = getSupportFragmentManager().findFragmentByTag(name);
            return f == null ? fragment : f;
        }

        public void initFragment() {
            // A new RecevierMoneyFragment is always built as the fallback and is simply discarded
            // when a tagged fragment already exists.
            Fragment fragment = instantiateFragment(viewpager, 0, RecevierMoneyFragment.newInstance("", ""));
            registeredFragments.put(0, fragment);
        }
    }
}
