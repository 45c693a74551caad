package com.hikvision.minerva.c_ym_basiclib.ui.widget.calendar.config;

import java.util.Date;

/**
 * Settings of MNCalendarVertical, made with {@link Builder}.
 */
public class CalendarConfig {

    private boolean showLunar;
    private boolean showWeek = true;
    private int textSize = 16;
    private boolean rangeEnabled;
    private Date rangeStart;
    private Date rangeEnd;
    private int monthCount = 12;

    /**
     * Lunar dates are not drawn by this calendar; the flag is only kept.
     */
    public boolean isShowLunar() {
        return showLunar;
    }

    /**
     * Whether the weekday header (日 一 … 六) is shown above the months.
     */
    public boolean isShowWeek() {
        return showWeek;
    }

    /**
     * Day text size in sp.
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * When true, days outside [rangeStart, rangeEnd] are disabled (a null end is open).
     */
    public boolean isRangeEnabled() {
        return rangeEnabled;
    }

    public Date getRangeStart() {
        return rangeStart;
    }

    public Date getRangeEnd() {
        return rangeEnd;
    }

    /**
     * Number of months listed, starting at the month of rangeStart (or of the current date).
     */
    public int getMonthCount() {
        return monthCount;
    }

    public static class Builder {
        private final CalendarConfig config = new CalendarConfig();

        public Builder setShowLunar(boolean showLunar) {
            config.showLunar = showLunar;
            return this;
        }

        public Builder setShowWeek(boolean showWeek) {
            config.showWeek = showWeek;
            return this;
        }

        public Builder setTextSize(int textSize) {
            config.textSize = textSize;
            return this;
        }

        public Builder setRangeEnabled(boolean rangeEnabled) {
            config.rangeEnabled = rangeEnabled;
            return this;
        }

        public Builder setDateRange(Date start, Date end) {
            config.rangeStart = start;
            config.rangeEnd = end;
            return this;
        }

        public Builder setMonthCount(int monthCount) {
            config.monthCount = monthCount;
            return this;
        }

        public CalendarConfig build() {
            return config;
        }
    }
}
