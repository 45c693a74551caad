/*
 * Holds one timed-display entry (start time, duration and weekdays) and validates a list of such
 * entries. checkTimingDisplay turns each entry into a minute range on its weekdays and rejects any
 * range that reaches midnight. It then counts usage per minute per weekday to find overlaps,
 * returning a localized message or null.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import android.content.Context;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园通定时显示
 */
public class TimingDisplay implements BaseBean {
    private int index;
    private String showtime;
    private Integer duration;
    private String weekIndexs;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getShowtime() {
        return showtime;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getWeekIndexs() {
        return weekIndexs;
    }

    public void setWeekIndexs(String weekIndexs) {
        this.weekIndexs = weekIndexs;
    }


    /**
     * 校验定时发布类，返回错误提示，校验通过时返回 null
     */
    public static String checkTimingDisplay(Context mContext, List<TimingDisplay> mylist) {
        String result = null;

        List<TimeSlot> timeslotList = new ArrayList<>();

        //把 "时:分" 和星期转化为时间段
        for (TimingDisplay display : mylist) {
            String showtime = display.getShowtime();

            // showtime is "hours:minutes". For example, "08:30" with duration 20 gives start 510
            // and end 530, so duration counts minutes.
            String[] hourMinuteStrs = showtime.split(":");

            int startHour = Integer.parseInt(hourMinuteStrs[0]);
            int startMinute = Integer.parseInt(hourMinuteStrs[1]);

            int startMinute1 = startHour * 60 + startMinute;
            int endMinute = startMinute1 + display.getDuration();

            TimeSlot timeSlot = new TimeSlot();
            timeSlot.startMinute = startMinute1;
            timeSlot.endMinute = endMinute;


            List<Integer> list = new ArrayList<Integer>();

            // Weekdays arrive 1-based and comma-separated, so "1,3" becomes columns 0 and 2 of the
            // grid below.
            String[] weekstr = display.getWeekIndexs().split(",");

            for (String s : weekstr) {
                list.add(Integer.parseInt(s) - 1);
            }

            timeSlot.weekIndexList = list;

            timeslotList.add(timeSlot);
        }


        //判断是否存在跨天情况
        for (TimeSlot timeSlot : timeslotList) {
            //如果小于就不用判断了
            if (timeSlot.endMinute >= 24 * 60) {
                result = mContext.getResources().getString(R.string.ym_campus_endtime_is_next_day_tip);
                return result;
            }
        }

        //一维是分钟，二维是星期一到星期日
        int[][] temp = new int[24 * 60][7];

        // Ranges are half-open, so 08:00+30 and 08:30+10 on the same day touch without
        // overlapping. A zero duration marks nothing.
        for (TimeSlot timeSlot : timeslotList) {
            for (int x = timeSlot.startMinute; x < timeSlot.endMinute; x++) {
                for (Integer week : timeSlot.weekIndexList) {
                    temp[x][week]++;
                }
            }
        }

        // A cell above 1 means two entries share a weekday minute. An empty input list reaches the
        // final return null.
        for (int x = 0; x < temp.length; x++) {
            for (int y = 0; y < temp[x].length; y++) {
                if (temp[x][y] > 1) {
                    result = mContext.getResources().getString(R.string.ym_campus_time_crossover_tip);
                    return result;
                }
            }
        }


        return null;
    }

    /**
     * A minute range [start, end) plus 0-based weekdays, built and read only inside
     * checkTimingDisplay.
     */
    public static class TimeSlot {
        public int startMinute;
        public int endMinute;
        public List<Integer> weekIndexList;
    }


}
