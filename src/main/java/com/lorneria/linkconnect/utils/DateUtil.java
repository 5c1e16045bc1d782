package com.lorneria.linkconnect.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Days as "yyyy-MM-dd" text.
 */
public class DateUtil {

    private static final String DAY = "yyyy-MM-dd";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1. Sunday is 1 there, so Sunday comes first.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Today on this device, "yyyy-MM-dd". */
    public static String getTody() {
        // Uses the device's clock and time zone, so two calls on either side of midnight give
        // different days.
        return new SimpleDateFormat(DAY).format(new Date());
    }

    /** The day after, for example "2020-02-29" gives "2020-03-01"; "" when the date cannot be read. */
    public static String lastDay(String date) {
        return addDays(date, 1);
    }

    /** The day before, for example "2021-01-01" gives "2020-12-31"; "" when the date cannot be read. */
    public static String frontDay(String date) {
        return addDays(date, -1);
    }

    /** The weekday of a "yyyy-MM-dd" day, for example "星期一"; "" when the date cannot be read. */
    public static String getWeekOfDate(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DAY).parse(date));
            // For example "2021-01-01" is a Friday: DAY_OF_WEEK is 6, so index 5 gives "星期五".
            return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** A time in milliseconds in the given pattern. */
    public static String getDataStr(long millis, String pattern) {
        // The pattern uses SimpleDateFormat letters and the device's time zone. An invalid pattern
        // throws IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * Shared by lastDay and frontDay. The month and year carry over in both directions.
     */
    private static String addDays(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat(DAY);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }
}
