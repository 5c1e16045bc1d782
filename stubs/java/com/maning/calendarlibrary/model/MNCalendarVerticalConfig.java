// Stand-in for MNCalendar's MNCalendarVerticalConfig: colours (as "#rrggbb" / "#aarrggbb"), title
// format, week header and month count of the calendar.
package com.maning.calendarlibrary.model;

public class MNCalendarVerticalConfig {
    public boolean showWeek = true, showLunar;
    public String colorWeek = "#5E5E5E", titleFormat = "yyyy-MM", colorTitle = "#282828";
    public String colorSolar = "#282828", colorLunar = "#979797", colorBeforeToday = "#C8C8C8";
    public String colorRangeBg = "#A0E5BE", colorRangeText = "#FFFFFF", colorStartAndEndBg = "#5DC381";
    public int countMonth = 6;

    public static class Builder {
        private final MNCalendarVerticalConfig config = new MNCalendarVerticalConfig();

        public Builder setMnCalendar_showWeek(boolean value) {
            config.showWeek = value;
            return this;
        }

        public Builder setMnCalendar_colorWeek(String value) {
            config.colorWeek = value;
            return this;
        }

        public Builder setMnCalendar_titleFormat(String value) {
            config.titleFormat = value;
            return this;
        }

        public Builder setMnCalendar_colorTitle(String value) {
            config.colorTitle = value;
            return this;
        }

        public Builder setMnCalendar_colorSolar(String value) {
            config.colorSolar = value;
            return this;
        }

        /** Kept for the API: this calendar shows no lunar dates. */
        public Builder setMnCalendar_colorLunar(String value) {
            config.colorLunar = value;
            return this;
        }

        public Builder setMnCalendar_colorBeforeToday(String value) {
            config.colorBeforeToday = value;
            return this;
        }

        /** Kept for the API: this calendar picks single days, not ranges. */
        public Builder setMnCalendar_colorRangeBg(String value) {
            config.colorRangeBg = value;
            return this;
        }

        public Builder setMnCalendar_colorRangeText(String value) {
            config.colorRangeText = value;
            return this;
        }

        public Builder setMnCalendar_showLunar(boolean value) {
            config.showLunar = value;
            return this;
        }

        public Builder setMnCalendar_colorStartAndEndBg(String value) {
            config.colorStartAndEndBg = value;
            return this;
        }

        public Builder setMnCalendar_countMonth(int value) {
            config.countMonth = value;
            return this;
        }

        public MNCalendarVerticalConfig build() {
            return config;
        }
    }
}
