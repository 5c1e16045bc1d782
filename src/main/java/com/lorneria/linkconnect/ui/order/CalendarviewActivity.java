/*
 * Shows a vertically scrolling month calendar and hands the tapped day back to whoever listens for
 * it. initialize colours the status bar, builds the calendar configuration and installs a click
 * listener. A click formats the day with the shared sdf pattern, posts that text on the default
 * EventBus under the "date" tag and closes the activity. Any receiver must therefore be registered
 * for that tag before this screen opens, or it never gets the value.
 */
package com.lorneria.linkconnect.ui.order;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.lorneria.linkconnect.R;
import com.lorneria.linkconnect.base.ToolbarActivity;
import com.maning.calendarlibrary.MNCalendarVertical;
import com.maning.calendarlibrary.listeners.OnCalendarItemClickListener;
import com.maning.calendarlibrary.model.MNCalendarVerticalConfig;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.simple.eventbus.EventBus;

public class CalendarviewActivity extends ToolbarActivity {

    @BindView(R.id.mnCalendarVertical)
    MNCalendarVertical mnCalendarVertical;
    /**
     * Used only by the click listener; the pattern gives a four-digit year, then a two-digit month
     * and day, joined by hyphens, in the device's default locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendarview;
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setTitle("选中日期")
                .setBackButton(R.mipmap.actionbar_dark_back_icon);
    }

    @Override
    protected void initialize() {
        // A white status bar with light mode, so the status bar icons are drawn dark and stay
        // visible on the white background.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 1);
        StatusBarUtil.setStatusBarLightMode(this);

        // The calendar spans 100 months, shows the week header row and hides lunar dates. Month
        // titles follow the "yyyy-MM" pattern, and separate colours are set for a selected range
        // and for its start and end days.
        MNCalendarVerticalConfig config = new MNCalendarVerticalConfig.Builder()
                .setMnCalendar_showWeek(true)
                .setMnCalendar_colorWeek("#333333")
                .setMnCalendar_titleFormat("yyyy-MM")
                .setMnCalendar_colorTitle("#333333")
                .setMnCalendar_colorSolar("#000000")
                .setMnCalendar_colorLunar("#222222")
                .setMnCalendar_colorBeforeToday("#333333")
                .setMnCalendar_colorRangeBg("#9930C553")
                .setMnCalendar_colorRangeText("#ffffff")
                .setMnCalendar_showLunar(false)
                .setMnCalendar_colorStartAndEndBg("#FF8800")
                .setMnCalendar_countMonth(100)
                .build();
        mnCalendarVertical.setConfig(config);

        // Picking a day posts it as "yyyy-MM-dd" under the "date" tag and closes the screen
        mnCalendarVertical.setOnCalendarItemClickListener(new OnCalendarItemClickListener() {
            @Override
            public void onClick(Date date) {
                String dateString = sdf.format(date);
                EventBus.getDefault().post(dateString, "date");
                finish();
            }

            @Override
            public void onLongClick(Date date) {

            }
        });
    }

}
