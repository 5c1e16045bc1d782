/*
 * Shows a swipeable intro whose pages are plain centered text views built in code, one per string
 * in PAGES. Tapping start opens the login screen and closes the guide.
 */
package com.lorneria.linkconnect.ui.start;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivex.baselibrary.base.BaseActivity;
import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.ui.login.LoginActivity;

/**
 * 引导页: pages to swipe through; start opens the login screen.
 */
public class GuideActivity extends BaseActivity {

    /**
     * The number of strings sets the page count, and each string is one page's text.
     */
    private static final String[] PAGES = {"今日收益，一目了然", "门店与商户，随时查看", "邀请合伙人，共同成长"};

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvStart)
    AppCompatTextView tvStart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initialize() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its TextView, so a view matches only itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                // setTextSize with one argument uses sp, so the text scales with the user's font
                // size setting.
                page.setTextSize(22);
                page.setText(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page's view when the pager drops it from the container.
                container.removeView((View) object);
            }
        });
    }

    @OnClick(R.id.tvStart)
    public void onViewClicked() {
        // finish runs after the login screen has been started, so Back from login does not return
        // to the guide.
        LoginActivity.startActivity(this);
        finish();
    }
}
