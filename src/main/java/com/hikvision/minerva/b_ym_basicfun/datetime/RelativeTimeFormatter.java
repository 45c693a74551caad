/*
 * Formats a past millisecond timestamp as an "ago" phrase plus its HH:mm clock time, using the
 * largest whole unit among 30-day months, weeks and days.
 */
package com.hikvision.minerva.b_ym_basicfun.datetime;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RelativeTimeFormatter {

    private static long MINUTE_MILLIS = 1000 * 60;
    private static long HOUR_MILLIS = MINUTE_MILLIS * 60;
    private static long DAY_MILLIS = HOUR_MILLIS * 24;
    private static long FIFTEEN_DAYS_MILLIS = DAY_MILLIS * 15;
    private static long THIRTY_DAYS_MILLIS = DAY_MILLIS * 30;

    public static String formatRelativeTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String dayTime = simpleDateFormat.format(new Date(time));
        Date date = new Date();
        // Integer division truncates each count. A gap of 10 days gives 0 months and 1 week,
        // producing "1周前 HH:mm"; a gap under a day, or a future time, gives just the clock time.
        long diff = date.getTime() - time;
        long monthC = diff / THIRTY_DAYS_MILLIS;
        long weekC = diff / (7 * DAY_MILLIS);
        long dayC = diff / DAY_MILLIS;

        if (monthC >= 1) {
            return Integer.parseInt("" + monthC) + "个月前 " + dayTime;
        } else if (weekC >= 1) {
            return Integer.parseInt("" + weekC) + "周前 " + dayTime;
        } else if (dayC >= 1) {
            return Integer.parseInt("" + dayC) + "天前 " + dayTime;
        }
        return dayTime;
    }
}
