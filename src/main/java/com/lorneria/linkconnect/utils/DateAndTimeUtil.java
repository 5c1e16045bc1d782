package com.lorneria.linkconnect.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date presets ("yyyy-MM-dd" text) of the income filters.
 */
public class DateAndTimeUtil {

    private static final String DAY = "yyyy-MM-dd";

    /**
     * The day the given number of days before ("pre") or after (any other option) the date; ""
     * when the date cannot be read.
     */
    public static String checkOption(String option, String date, int days) {
        // A new format is made on each call, because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(DAY);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // The month and year carry over. For example "2020-03-01" with "pre" and 1 gives
            // "2020-02-29".
            calendar.add(Calendar.DAY_OF_MONTH, "pre".equals(option) ? -days : days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    /** The same day the given number of months before (the month's last day where it is shorter). */
    public static String subMonth(String date, int months) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DAY);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(date));
        // For example "2020-03-31" minus 1 month gives "2020-02-29". Unlike checkOption, an
        // unreadable date throws to the caller.
        calendar.add(Calendar.MONTH, -months);
        return format.format(calendar.getTime());
    }
}
