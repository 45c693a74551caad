/*
 * Holds one row of the leave list as parsed from a paged answer. Every field is read through a
 * getter, and only the student name and number can be changed after the row is built.
 */
package com.hikvision.minerva.b_ym_common.function.leave.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BasePageResponseBodyRow;

/**
 * A row of the leave list: the student, the class, the leave's type (0 sick, 1 personal, 2 other),
 * state (TODO, DOING, DONE), and its start and end (date, 0 morning or 1 afternoon, holiday name).
 */
public class LeaveManageResponseRowBody extends BasePageResponseBodyRow {
    private String leaveId;
    private String picUrl;
    private String studentName;
    private String studentNumber;
    private String className;
    /**
     * As an int it reads 0, the sick code, whenever nothing sets it.
     */
    private int leaveType;
    private String leaveStatus;
    private String startDate;
    private String endDate;
    /**
     * 0 is the morning and 1 the afternoon; like leaveType it reads 0 when unset.
     */
    private int startType;
    private int endType;
    /**
     * Each holiday name stays null when nothing sets it.
     */
    private String startFestivalsName;
    private String endFestivalsName;

    public String getLeaveId() {
        return leaveId;
    }

    /**
     * Only studentName and studentNumber have setters, so they are the only fields a caller can
     * rewrite on an existing row.
     */
    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public String getClassName() {
        return className;
    }

    public int getLeaveType() {
        return leaveType;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getStartType() {
        return startType;
    }

    public int getEndType() {
        return endType;
    }

    public String getStartFestivalsName() {
        return startFestivalsName;
    }

    public String getEndFestivalsName() {
        return endFestivalsName;
    }
}
