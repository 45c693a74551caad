/*
 * Builds the text lists a date picker shows (a span of years up to the current one, the twelve
 * months, day numbers, and a year's Monday-to-Sunday week ranges) and records in static index
 * fields which entry matches a given Calendar. The lists and indexes are shared mutable statics.
 * Each fill method clears its list and rewrites it, so callers read a list and its index after the
 * fill call. fillDaysOfMonth later replaces days once a month is chosen. Week bounds come from
 * formatWeekStart and formatWeekEnd, which treat Monday as the first day. The remaining helpers
 * test whether a date is on or before now, or on or before a reference date, by day, week, month
 * or year.
 */
package com.hikvision.minerva.b_ym_basicfun.datetime;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarUtil {

    /**
     * Index 0 is empty so that Calendar.DAY_OF_WEEK (Sunday=1 to Saturday=7) can index the array
     * directly.
     */
    public static String[] WEEKDAY_NAMES = {"", "周日", "周一", "周二", "周三",
            "周四", "周五", "周六"};

    /**
     * Years hold plain numbers, while months and days hold two-digit text such as "03".
     */
    public static List<String> years = new ArrayList<String>();
    public static List<String> months = new ArrayList<String>();
    public static List<String> days = new ArrayList<String>();


    /**
     * Entries have the form "MM.dd-MM.dd", each running from a Monday to the following Sunday.
     */
    public static List<String> weekRanges = new ArrayList<String>(); //周日期列表

    /**
     * Each index is a position in its list and stays -1 until a fill finds a match; a later fill
     * that finds no match leaves the old value in place.
     */
    public static int yearIndex = -1;
    public static int weekIndex = -1;
    public static int monthIndex = -1;
    public static int dayIndex = -1;


    /**
     * 填充从当前往前倒推二十五年的年
     * <p>
     * 及填充12月
     * <p>
     * 及填充1-31天
     */
    public static void fillDateLists(Calendar calendar) {
        years.clear();
        months.clear();
        days.clear();
        // A null calendar selects today.
        if (calendar == null) calendar = Calendar.getInstance();
        Calendar calendarInstance = Calendar.getInstance();
        // 当前年
        int curYear = calendarInstance.get(Calendar.YEAR);
        int calendarYear = calendar.get(Calendar.YEAR);
        // The range has 26 entries, from curYear-25 through curYear; in 2024 it runs from 1999 to
        // 2024.
        int gap = curYear - 25;
        // 遍历到当前年的二十五年前
        for (int i = gap; i <= curYear; i++) {
            years.add("" + i);
            // The expression equals i - gap; for calendar year 2020 with curYear 2024 it gives
            // 2020+25-2024 = 21, the position of "2020".
            if (i == calendarYear)
                yearIndex = i + 25 - curYear;
        }

        int calendarMonth = calendar.get(Calendar.MONTH);

        for (int i = 1; i < 13; i++) {
            // Calendar.MONTH is zero-based, so month i matches MONTH+1 and sits at index i-1.
            if (i == calendarMonth + 1)
                monthIndex = i - 1;
            StringBuilder sb = new StringBuilder();
            if (i < 10) {
                sb.append("0");
            }
            sb.append(i);
            months.add(sb.toString());
        }

        int calendarDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Always 31 entries whatever the month; fillDaysOfMonth trims the list to the real length.
        for (int i = 1; i < 32; i++) {
            if (i == calendarDay)
                dayIndex = i - 1;
            StringBuilder sb = new StringBuilder();
            if (i < 10) {
                sb.append("0");
            }
            sb.append(i);
            days.add(sb.toString());
        }
    }

    /**
     * 填充某年某月多少天
     */
    public static void fillDaysOfMonth(int year, String month, Calendar
            calendar) {
        // month must be two-digit text as stored in months; any other value leaves maxDays at 0,
        // so days ends up empty and dayIndex becomes -1.
        int maxDays = 0;
        switch (month) {
            case "04":
            case "06":
            case "09":
            case "11":
                maxDays = 30;
                break;
            case "01":
            case "03":
            case "05":
            case "07":
            case "08":
            case "10":
            case "12":
                maxDays = 31;
                break;
            case "02":
                maxDays = 28;
                // Gregorian leap rule: 2024 and 2000 give 29, while 1900 gives 28.
                if ((year % 4) == 0 && (year % 100) != 0 || (year % 400) == 0) {
                    maxDays = 29;
                }
        }
        // The calendar supplies only the selected day of the month; the year and month come from
        // the arguments.
        if (calendar == null) calendar = Calendar.getInstance();
        days.clear();
        int calendarDay = calendar.get(Calendar.DAY_OF_MONTH);

        // If the selected day is past maxDays, for example 31 after switching to "04", dayIndex
        // moves to the last day of the month.
        for (int i = 1; i <= maxDays; i++) {
            if (i == calendarDay)
                dayIndex = i - 1;
            StringBuilder sb = new StringBuilder();
            if (i < 10) {
                sb.append("0");
            }
            sb.append(i);
            days.add(sb.toString());
        }
        if (calendarDay > maxDays)
            dayIndex = maxDays - 1;
    }


    //填充周
    public static void fillWeeks(Calendar calendar) {
        Calendar.getInstance();
        // calendar must be non-null; its year picks which year is listed, and its date sets
        // weekIndex.
        int calendarYear = calendar.get(Calendar.YEAR);

        fillWeekRanges(calendarYear,calendar);
    }

    //填充周日期列表
    public static void fillWeekRanges(int year,Calendar calendar) {
        weekRanges.clear();
        // c1 starts on Jan 1 and moves one week per step until it passes Dec 31; each step lists
        // the Monday-Sunday week containing c1, so the first range may start in the previous
        // December.
        Calendar c1 = Calendar.getInstance();
        c1.set(year, 0, 1);
        Calendar c2 = Calendar.getInstance();
        c2.set(year, 11, 31);
        String currentWeekStart=formatWeekStart(calendar,"MM.dd");
        String currentWeekEnd=formatWeekEnd(calendar,"MM.dd");
        while (c1.before(c2)) {
            String startWeek=formatWeekStart(c1,"MM.dd");
            String endWeek=formatWeekEnd(c1,"MM.dd");
            weekRanges.add(startWeek+"-"+endWeek);
            // The comparison is on "MM.dd" text only, since both sides come from the same format
            // without a year.
            if(startWeek.equals(currentWeekStart)&&endWeek.equals(currentWeekEnd)){
               weekIndex=weekRanges.size()-1;
                Log.d("当前周书",weekIndex+"");

            }
            c1.add(Calendar.DAY_OF_YEAR, 7);
        }
        // The loop runs at least once, so the list is never empty here. Only the last range is
        // checked: a final week such as "12.29-01.04" is dropped, but a first week crossing from
        // the previous year stays.
        String lastPathWeek=weekRanges.get(weekRanges.size()-1);
        if(spansNewYear(lastPathWeek)){
            weekRanges.remove(lastPathWeek);
        }
        for (int i = 0; i < weekRanges.size(); i++) {
            System.out.println(weekRanges.get(i));
        }
    }
    /**
     * True only for a December start and a January end.
     */
    private static boolean spansNewYear(String weekRange) {
        String[] datesArray = weekRange.split("-");
        if (datesArray[0].startsWith("12") && datesArray[1].startsWith("01")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取某周星期一的完整日期
     */
    public static String formatFullDate(Calendar calendar) {
        // The year printed is that of the Monday, so a Wednesday, Jan 1 yields a date in the
        // previous year.
        return formatWeekStart(calendar, "yyyy年MM月dd日");
    }

    //获取某周星期一
    public static String formatWeekStart(Calendar calendar, String format) {
        // Working on a new Calendar keeps the caller's calendar from moving.
        Calendar c = Calendar.getInstance();
        c.setTime(calendar.getTime());
        // DAY_OF_WEEK runs Sunday=1..Saturday=7. Wednesday (4) moves back 2 days to Monday, and
        // Sunday (1) moves back 6 days to the Monday of its week.
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return formatDate(c.getTime(), format);
    }


    //获取某周星期天
    public static String formatWeekEndDate(Calendar calendar) {
        // A Thursday, Mar 6 gives "03月09日", the Sunday of its week.
        return formatWeekEnd(calendar, "MM月dd日");
    }

    //获取某周星期天
    public static String formatWeekEnd(Calendar calendar, String format) {
        // Works on a copy so the caller's calendar is left unchanged.
        Calendar c = Calendar.getInstance();
        c.setTime(calendar.getTime());
        // Wednesday (4) moves ahead 4 days to Sunday; Sunday (1) stays. This matches
        // formatWeekStart, where a Sunday ends the week that started the Monday before.
        c.add(Calendar.DAY_OF_MONTH, (8 - c.get(Calendar.DAY_OF_WEEK)) % 7);
        return formatDate(c.getTime(), format);
    }

    private static String formatDate(Date time, String format) {
        // Formats with the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(time);
    }

    /**
     * 目标时间是否在当前时间前
     *
     * @param isDay 是否自然日，是否包含今天
     */
    public static boolean isPastOrToday(Calendar calendar, boolean isDay) {
        Calendar nowCalendar = Calendar.getInstance();

        // With isDay set, only the calendar date counts: the result is true for an earlier year,
        // or for the same year with a day-of-year at or before today. calendar must be non-null on
        // this path.
        if (isDay) {
            int yearDiff = calendar.get(Calendar.YEAR) - nowCalendar.get(Calendar.YEAR);
            if (yearDiff == 0) {
                int dayOfYearDiff = calendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar
                        .DAY_OF_YEAR);
                if (dayOfYearDiff <= 0) {
                    return true;
                }
            } else if (yearDiff < 0) {
                return true;
            }
            return false;
        }

        // Without isDay, exact instants are compared: the result is true when calendar is at or
        // before now, and false for null.
        if (null != calendar) {
            return !calendar.after(nowCalendar);
        } else {
            return false;
        }
    }

    /**
     * targetTime是否在time后
     *
     * @param period 周期（0日，1周，2月，3年）
     * @return true 在time之后或等于time
     */
    public static boolean isWithinPeriod(int period, Date targetTime, Date time) {
        // Each case returns true when time is not later than targetTime at that granularity; an
        // unknown period returns false.
        switch (period) {
            case 0:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                String str1 = simpleDateFormat.format(targetTime);
                String str2 = simpleDateFormat.format(time);
                // Either the same calendar day by formatted text or strictly earlier; for example,
                // 23:00 yesterday against a targetTime of today gives true.
                if (time.before(targetTime) || str1.equals(str2)) {
                    return true;
                }
                return false;
            case 1:
                Calendar calendar1 = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                calendar1.setTime(targetTime);
                calendar2.setTime(time);
                int year1 = calendar1.get(Calendar.YEAR);
                int year2 = calendar2.get(Calendar.YEAR);
                // When the years differ, the year alone decides.
                if (year2 < year1) {
                    return true;

                } else if (year2 > year1) {
                    return false;

                } else {
                    // 同年
                    int weekOfYear1 = calendar1.get(Calendar.WEEK_OF_YEAR);
                    int weekOfYear2 = calendar2.get(Calendar.WEEK_OF_YEAR);

                    // WEEK_OF_YEAR follows the default locale's week rules, and a late-December
                    // date can report week 1; such a week is counted after all others.
                    if (weekOfYear1 == 1 && calendar1.get(Calendar.MONTH) == Calendar.DECEMBER)
                        weekOfYear1 = calendar1.getMaximum(Calendar.WEEK_OF_YEAR) + 1;
                    if (weekOfYear2 == 1 && calendar2.get(Calendar.MONTH) == Calendar.DECEMBER)
                        weekOfYear2 = calendar2.getMaximum(Calendar.WEEK_OF_YEAR) + 1;
                    // Within the same year, time passes when its week number is at or below the
                    // target's.
                    if (weekOfYear2 <= weekOfYear1) {
                        return true;
                    }
                }

                break;
            case 2:
                // Formatting and then parsing "yyyy-MM" truncates both dates to the first of their
                // month, so any two days in the same month compare equal.
                SimpleDateFormat simpleMonthDateFormat = new SimpleDateFormat("yyyy-MM");
                String month1 = simpleMonthDateFormat.format(targetTime);
                String month2 = simpleMonthDateFormat.format(time);
                try {
                    Date start = simpleMonthDateFormat.parse(month1);
                    Date end = simpleMonthDateFormat.parse(month2);
                    if (end.before(start) || (end.getTime() == start.getTime())) {
                        return true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                // Date.getYear counts from 1900, which does not affect a comparison between two
                // such values.
                if (time.getYear() < targetTime.getYear() || time.getYear() == targetTime.getYear()) {
                    return true;
                }
                break;
        }
        return false;
    }
}
