/*
 * Sunday-to-Saturday week helpers for a semester calendar. getWeekRange labels a day with its
 * semester week number, or a not-in-semester label, plus an MM/dd-MM/dd span taken from
 * getWeekDates, which lists that week's days minus any before the start or after the end in the
 * bounds' own weeks; getSemesterWeekDates keeps all seven days and flags each one. Each public
 * method zeroes the time of the current Calendar it receives, and the two list methods leave it on
 * the following Sunday; isSameWeek decides which week a bound falls in.
 */
package com.hikvision.handi.b_ym_duty.util;

import android.util.Log;
import android.util.Pair;

import com.hikvision.handi.b_ym_duty.ui.dateshow.bean.DateInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

public class WeekCalendarUtil {
    /**
     * Index 0 is empty so Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday) can index the
     * array directly.
     */
    public static String[] weekNames = new String[]{"", "日", "一", "二", "三", "四", "五", "六"};

    /**
     * 计算当前日期在学期中的周次，以及所在周的起止日期（MM/dd-MM/dd）
     */
    public static Pair<String, String> getWeekRange(Calendar startDate, Calendar endDate, Calendar current) {
        if (current == null) {
            return null;
        }
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        String weekIndexStr = "非学期内";
        // A week number is given when current is inside the semester or in the same week as either
        // bound, so every day of the first and last partial weeks is numbered too.
        if (startDate != null && endDate != null && (!current.after(endDate) && !current.before(startDate)
                || isSameWeek(current, startDate) || isSameWeek(endDate, current))) {
            long diff;
            int startDayOfWeek;
            diff = current.getTimeInMillis() + current.get(Calendar.ZONE_OFFSET) + current.get(Calendar.DST_OFFSET)
                    - (startDate.getTimeInMillis() + startDate.get(Calendar.ZONE_OFFSET) + startDate.get(Calendar.DST_OFFSET));
            int days;
            // Whole days since startDate, counted in local time so a 23-hour DST day is a whole
            // day. Integer division truncates, so a startDate time after midnight loses a day. A
            // current before startDate gives days of 0 or less, which is week 1.
            days = (int) (diff / (1000 * 60 * 60 * 24));
            // Days from startDate to the Saturday closing its week: a Wednesday start (DAY_OF_WEEK
            // 4) gives 3.
            startDayOfWeek = 7 - startDate.get(Calendar.DAY_OF_WEEK);
            int weekIndex = 1;
            if (days >= startDayOfWeek) {
                // Each 7 days past that Saturday is one more week: with startDayOfWeek 3, days 3
                // is week 1, days 4 (the next Sunday) is week 2, days 10 is still week 2 and days
                // 11 is week 3.
                while (days > startDayOfWeek) {
                    weekIndex++;
                    days -= 7;
                }
            }
            Log.d("weekIndex", "这是第" + weekIndex + "周");
            weekIndexStr = "第" + weekIndex + "周";
        }

        // A clone is passed because getWeekDates moves its argument to the week's Sunday; the
        // first and last entries of its list give the two MM/dd ends of the range.
        List<DateInfo> dateInfos = WeekCalendarUtil.getWeekDates((Calendar) current.clone(), startDate, endDate);
        DateInfo min = dateInfos.get(0);
        DateInfo max = dateInfos.get(dateInfos.size() - 1);
        String minStr = min.getMmdd();
        String maxStr = max.getMmdd();

        return new Pair<>(weekIndexStr, minStr + "-" + maxStr);
    }

    /**
     * 判断两个日期是否在同一周（仅处理同年及相邻年份的十二月）
     */
    private static boolean isSameWeek(Calendar now, Calendar c) {
        // Uses Sunday-first weekday numbers: two days share a week when the gap between their
        // DAY_OF_WEEK values equals the number of days between them.
        int yearGap = now.get(Calendar.YEAR) - c.get(Calendar.YEAR);
        int weekDay = now.get(Calendar.DAY_OF_WEEK);
        int cWeekDay = c.get(Calendar.DAY_OF_WEEK);
        int maxWeekDay = weekDay < cWeekDay ? cWeekDay : weekDay;
        int minWeekDay = weekDay < cWeekDay ? weekDay : cWeekDay;
        if (yearGap == 0) {
            // For example, a Tuesday (3) on day 100 and a Friday (6) on day 103 give 3 = 3, the
            // same week; the Friday before, on day 96, gives 3 against 4.
            boolean sameDayNums = maxWeekDay - minWeekDay == Math.abs(now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR));
            if (sameDayNums) {
                return true;
            }
        } else if (yearGap == 1 && c.get(Calendar.MONTH) == 11) {
            // Across a year end the span is the January day plus the days left in December:
            // December day 30 (weekday 2) and January day 2 (weekday 5) give 5 - 2 = 2 + (31 -
            // 30).
            boolean sameDayNums = maxWeekDay - minWeekDay == now.get(Calendar.DAY_OF_MONTH) + (31 - c.get(Calendar.DAY_OF_MONTH));
            if (sameDayNums) {
                return true;
            }
        } else if (yearGap == -1 && now.get(Calendar.MONTH) == 11) {
            boolean sameDayNums = maxWeekDay - minWeekDay == c.get(Calendar.DAY_OF_MONTH) + (31 - now.get(Calendar.DAY_OF_MONTH));
            if (sameDayNums) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取 current 所在周（从周日起）的日期，学期首周和末周中不在学期内的日期会被跳过
     */
    public static List<DateInfo> getWeekDates(Calendar current, Calendar startDate, Calendar endDate) {
        current.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat dayFormatter = new SimpleDateFormat("dd");

        if (current == null) {
            return null;
        }

        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);

        TreeSet<DateInfo> dates = new TreeSet<>();
        // 回到本周第一天（周日）
        current.add(Calendar.DAY_OF_WEEK, -(current.get(Calendar.DAY_OF_WEEK) - 1));

        int week = current.get(Calendar.DAY_OF_WEEK);
        Log.d("星期", weekNames[week]);
        for (int i = 0; i < 7; i++) {
            Date date = current.getTime();
            // All seven days are kept when either bound is null; otherwise a day is dropped only
            // if it is before startDate in startDate's week or after endDate in endDate's week, so
            // a Wednesday start shows Wednesday to Saturday in its first week.
            if ((endDate == null || startDate == null) || ((!current.after(endDate) || !isSameWeek(current, endDate)) && (!current.before(startDate) || !isSameWeek(current, startDate)))) {
                long time = date.getTime();
                int dayOfWeek = current.get(Calendar.DAY_OF_WEEK);
                String dateStr = sdf.format(date);
                String dayStr = dayFormatter.format(date);
                // Removing the first five characters of yyyy/MM/dd leaves MM/dd.
                String mmdd = dateStr.substring(5);
                DateInfo properDate = new DateInfo(dayStr, dateStr + "星期" + weekNames[dayOfWeek], mmdd, time);
                dates.add(properDate);
            }
            current.add(Calendar.DAY_OF_WEEK, 1);
        }
        List<DateInfo> dateInfos = new ArrayList<>(dates);
        return dateInfos;
    }

    /**
     * 获取 current 所在周（从周日起）的全部日期，并标记每天是否在学期内
     */
    public static List<DateInfo> getSemesterWeekDates(Calendar current, Calendar startDate, Calendar endDate) {
        current.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat dayFormatter = new SimpleDateFormat("dd");
        if (current == null) {
            return null;
        }
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);

        TreeSet<DateInfo> dates = new TreeSet<>();
        // 回到本周第一天（周日）
        current.add(Calendar.DAY_OF_WEEK, -(current.get(Calendar.DAY_OF_WEEK) - 1));

        int week = current.get(Calendar.DAY_OF_WEEK);
        Log.d("星期", weekNames[week]);
        for (int i = 0; i < 7; i++) {
            Date date = current.getTime();
            // Unlike getWeekDates, no day is dropped; a day is in the semester only when both
            // bounds are set and start <= day <= end, compared against the bounds' own time of
            // day, since only current is zeroed.
            boolean inSemester = endDate != null && startDate != null && !current.after(endDate)
                    && !current.before(startDate);
            long time1 = date.getTime();
            int dayOfWeek = current.get(Calendar.DAY_OF_WEEK);

            String dateStr = sdf.format(date);
            String dayStr = dayFormatter.format(date);
            String mmdd = dateStr.substring(5);
            DateInfo properDate = new DateInfo(dayStr, dateStr + "星期" + weekNames[dayOfWeek], mmdd, time1);
            properDate.setInSemester(inSemester);
            dates.add(properDate);

            current.add(Calendar.DAY_OF_WEEK, 1);
        }
        List<DateInfo> dateInfos = new ArrayList<>(dates);

        return dateInfos;
    }
}
