package com.dorrivex.baselibrary.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date pickers.
 */
public class DateUtil {

    /**
     * Shows a date picker (in the given dialog theme, 0 for the default) starting at the calendar's
     * day; the picked day is written to the calendar and into the text view as "yyyy-MM-dd".
     */
    public static void showDatePickerDialog(Activity activity, int themeResId, final TextView tv, final Calendar calendar) {
        new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is 0-based, as in Calendar. It is stored as is and shown plus one,
                // so month 0 prints as 01.
                calendar.set(year, monthOfYear, dayOfMonth);
                // Locale.ROOT keeps ASCII digits whatever the user's language.
                tv.setText(String.format(Locale.ROOT, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
