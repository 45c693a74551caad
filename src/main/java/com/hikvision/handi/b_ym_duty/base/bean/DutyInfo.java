package com.hikvision.handi.b_ym_duty.base.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

import java.util.List;

/**
 * One duty item of a class on one day and the students on it. Same shape as the rows of
 * dutyInfoList in the duty answer and in the update body.
 */
public class DutyInfo implements BaseBean {

    private String itemId;
    private String itemName;
    /**
     * Id of the stored duty record; null while the item has never been published for the day.
     */
    private String dutyId;
    /**
     * yyyy-MM-dd.
     */
    private String currentDate;
    /**
     * 1 = Monday .. 7 = Sunday.
     */
    private int weekDay;
    private List<Student> studentList;

    public DutyInfo(String itemId, String itemName) {
        this.itemId = itemId;
        this.itemName = itemName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getDutyId() {
        return dutyId;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public List<Student> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<Student> studentList) {
        this.studentList = studentList;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }
}
