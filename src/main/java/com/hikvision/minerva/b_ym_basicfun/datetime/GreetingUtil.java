/*
 * Builds a greeting from the device clock's current hour. The hour is read as two-digit text,
 * turned into an int, and matched against half-open hour ranges to choose a period word, which is
 * followed by the teacher name and an honorific.
 */
package com.hikvision.minerva.b_ym_basicfun.datetime;

import android.util.Log;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GreetingUtil {

    /**
     * Each pair is a [start, end) hour range matched by index to periodNames; there are 7 ranges
     * for 8 names, so hours 23, 0, 1 and 2 fall through to the last name.
     */
    private static Pair<Integer, Integer>[] periodRanges = new Pair[]{
            new Pair<>(3, 6), new Pair<>(6, 8),
            new Pair<>(8, 11), new Pair<>(11, 13),
            new Pair<>(13, 17), new Pair<>(17, 19),
            new Pair<>(19, 23)
    };

    private static String[] periodNames = new String[]{
            "凌晨", "早晨", "上午", "中午", "下午", "傍晚", "晚上", "深夜"
    };

    public static String greet(String teacherName, String customText) {
        long curTime = System.currentTimeMillis();
        Date date = new Date(curTime);
        // "HH" yields 00 to 23 in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        String hour = simpleDateFormat.format(date);
        int hourTemp = 0;
        switch (hour) {
            case "00":
            case "01":
            case "02":
            case "03":
            case "04":
            case "05":
            case "06":
            case "07":
            case "08":
            case "09":
                // Drops the leading zero, so "07" becomes 7.
                String time = hour.substring(1);
                hourTemp = Integer.parseInt(time);
                break;
            case "10":
            case "11":
            case "12":
            case "13":
            case "14":
            case "15":
            case "16":
            case "17":
            case "18":
            case "19":
            case "20":
            case "21":
            case "22":
            case "23":
            case "24":
                hourTemp = Integer.parseInt(hour);
                break;
        }
        Log.d("hour", hour);
        Log.d("hour1", hourTemp + "");
        for (int i = 0; i < periodRanges.length; i++) {
            Pair<Integer, Integer> period = periodRanges[i];
            // Hour 8 falls in [8, 11), which selects index 2.
            if (hourTemp >= period.first && hourTemp < period.second) {
                return periodNames[i] + "好，" + teacherName + "老师";
            }
        }
        return periodNames[periodNames.length - 1] + "好，" + teacherName + "老师";
    }
}
