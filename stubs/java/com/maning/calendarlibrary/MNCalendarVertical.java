// Stand-in for MNCalendar's MNCalendarVertical: a month grid starting at the current month, with
// arrows to move through countMonth months; a tapped day is marked and reported to the listener.
package com.maning.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maning.calendarlibrary.listeners.OnCalendarItemClickListener;
import com.maning.calendarlibrary.model.MNCalendarVerticalConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MNCalendarVertical extends LinearLayout {
    private MNCalendarVerticalConfig config = new MNCalendarVerticalConfig.Builder().build();
    private OnCalendarItemClickListener listener;
    private int monthOffset;
    private Date selected;

    public MNCalendarVertical(Context context) {
        this(context, null);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        render();
    }

    public void setConfig(MNCalendarVerticalConfig config) {
        this.config = config;
        render();
    }

    public void setOnCalendarItemClickListener(OnCalendarItemClickListener listener) {
        this.listener = listener;
    }

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private TextView cell(String text, String color, LinearLayout row) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setTextColor(Color.parseColor(color));
        row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private void render() {
        removeAllViews();
        final Calendar today = today();
        Calendar month = today();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, monthOffset);

        LinearLayout header = new LinearLayout(getContext());
        addView(header);
        TextView prev = cell(monthOffset > 0 ? "‹" : "", config.colorTitle, header);
        cell(new SimpleDateFormat(config.titleFormat, Locale.getDefault()).format(month.getTime()), config.colorTitle, header);
        TextView next = cell(monthOffset < config.countMonth - 1 ? "›" : "", config.colorTitle, header);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monthOffset > 0) monthOffset--;
                render();
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monthOffset < config.countMonth - 1) monthOffset++;
                render();
            }
        });

        if (config.showWeek) {
            LinearLayout week = new LinearLayout(getContext());
            addView(week);
            for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) cell(name, config.colorWeek, week);
        }

        int lead = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < lead + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                addView(row);
            }
            if (i < lead) {
                cell("", config.colorSolar, row);
                continue;
            }
            Calendar day = (Calendar) month.clone();
            day.set(Calendar.DAY_OF_MONTH, i - lead + 1);
            final Date date = day.getTime();
            boolean isSelected = date.equals(selected);
            TextView view = cell(String.valueOf(i - lead + 1),
                    isSelected ? config.colorRangeText : day.before(today) ? config.colorBeforeToday : config.colorSolar, row);
            if (isSelected) view.setBackgroundColor(Color.parseColor(config.colorStartAndEndBg));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = date;
                    render();
                    if (listener != null) listener.onClick(date);
                }
            });
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) listener.onLongClick(date);
                    return true;
                }
            });
        }
        while (row != null && row.getChildCount() < 7) cell("", config.colorSolar, row);
    }
}
