package com.hikvision.minerva.c_ym_basiclib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers for the leave date picker and the date fields of the server's answers.
 */
public class DateUtils {

    private static final String TODAY = "今天";
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Parses text in the given pattern; null when it does not parse.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "yyyy/MM/dd" to milliseconds at the start of that day; 0 when it does not parse.
     */
    public static long parseDateToMillis(String text) {
        Date date = parseDate(text, "yyyy/MM/dd");
        return date == null ? 0L : date.getTime();
    }

    /**
     * Today as "yyyy/MM/dd".
     */
    public static String getTodayDateString() {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date());
    }

    /**
     * A stored "yyyy-MM-dd" date as the picker writes it: "今天" for today, else "yyyy/MM/dd".
     */
    public static String formatDateLabel(String date) {
        if (date == null) {
            return "";
        }
        String label = date.replace("-", "/");
        return label.equals(getTodayDateString()) ? TODAY : label;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The entries of the date wheel: "今天", then each later day of the given year as
     * "MM月dd日 周X" (month at 0-2, day at 3-5, weekday in the last two characters).
     */
    public static List<String> getUpcomingDates(int year) {
        List<String> dates = new ArrayList<>();
        dates.add(TODAY);
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        for (day.add(Calendar.DAY_OF_MONTH, 1); day.get(Calendar.YEAR) == year; day.add(Calendar.DAY_OF_MONTH, 1)) {
            dates.add(format.format(day.getTime()) + " " + WEEKDAYS[day.get(Calendar.DAY_OF_WEEK) - 1]);
        }
        return dates;
    }

    /**
     * Today's weekday, "周一" to "周日".
     */
    public static String getChineseWeekday() {
        return WEEKDAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 0 before noon, 1 from noon on.
     */
    public static int getAmPmIndex() {
        return Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM ? 0 : 1;
    }

    /**
     * Whether an "HH:mm" time lies before noon.
     */
    public static boolean isAm(String time) {
        if (time == null || time.indexOf(':') < 0) {
            return false;
        }
        try {
            return Integer.parseInt(time.substring(0, time.indexOf(':')).trim()) < 12;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
