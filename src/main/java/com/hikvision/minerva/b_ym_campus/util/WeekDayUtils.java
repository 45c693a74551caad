package com.hikvision.minerva.b_ym_campus.util;

/**
 * Week day numbers as the server and the week picker use them: 1 = Monday ... 7 = Sunday.
 */
public final class WeekDayUtils {

    private static final String[] NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private WeekDayUtils() {
    }

    /** Name of the day numbered 1..7; an empty string for other numbers. */
    public static String getWeekName(int index) {
        return index >= 1 && index <= NAMES.length ? NAMES[index - 1] : "";
    }

    public static String getWeekDayName(int index) {
        return getWeekName(index);
    }

    public static String convertWeekIndex(int index) {
        return getWeekName(index);
    }

    /** The number as sent to the server. */
    public static String toWeekIndexString(Integer index) {
        return String.valueOf(index);
    }
}
