/*
 * Holds one scheduled display entry, keeping each value in two forms: the show time as text and as
 * a Date, the duration as an Integer and as a Date, and the repeat weekdays as text and as a list
 * of indexes. Each pair is two separate fields with separate setters, so nothing here keeps one
 * form in step with the other.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import java.util.Date;
import java.util.List;

/**
 * 定时展示的一行：展示时刻、播放时长、重复的星期（显示文字与序号）。
 */
public class PublishTimeShowRVClass implements BaseBean {

    private String showtime;
    private Date showtimeDate;
    /**
     * A boxed Integer, so it can be null when unset, unlike a primitive.
     */
    private Integer duration;
    private Date durationDate;
    private String weekIndexs;
    private List<Integer> weekIndexList;

    public String getShowtime() {
        return showtime;
    }

    public void setShowtime(String showtime) {
        this.showtime = showtime;
    }

    public Date getShowtimeDate() {
        return showtimeDate;
    }

    public void setShowtimeDate(Date showtimeDate) {
        this.showtimeDate = showtimeDate;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Date getDurationDate() {
        return durationDate;
    }

    public void setDurationDate(Date durationDate) {
        this.durationDate = durationDate;
    }

    public String getWeekIndexs() {
        return weekIndexs;
    }

    public void setWeekIndexs(String weekIndexs) {
        this.weekIndexs = weekIndexs;
    }

    public List<Integer> getWeekIndexList() {
        return weekIndexList;
    }

    public void setWeekIndexList(List<Integer> weekIndexList) {
        this.weekIndexList = weekIndexList;
    }
}
