/*
 * Holds one day's display strings, a numeric time and two flags, one for the current day and one
 * for lying in the semester. Only the time orders instances, so sorting a list of them puts the
 * days in ascending time.
 */
package com.hikvision.handi.b_ym_duty.ui.dateshow.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

public class DateInfo implements BaseBean, Comparable<DateInfo> {
    private String day;
    private String dayFull;
    private boolean isCurrent;
    private long time;
    private String mmdd;

    public boolean isInSemester() {
        return inSemester;
    }

    public void setInSemester(boolean inSemester) {
        this.inSemester = inSemester;
    }

    private boolean inSemester;

    public DateInfo(String day, String dayFull, String mmdd, long time) {
        this.day = day;
        this.dayFull = dayFull;
        this.time = time;
        this.mmdd = mmdd;
    }

    public String getMmdd() {
        return mmdd;
    }

    public void setMmdd(String mmdd) {
        this.mmdd = mmdd;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public String getDayFull() {
        return dayFull;
    }

    public void setDayFull(String dayFull) {
        this.dayFull = dayFull;
    }

    @Override
    public int compareTo(DateInfo info) {
        return Long.compare(this.time, info.getTime());
    }
}
