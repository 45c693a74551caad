/*
 * Holds the values for submitting a new leave request, with the same thirteen fields and
 * constructor parameter order as EditLeaveRequestBody: student, start and end dates with int
 * types, leave type, reason, and per-end festival ids, names and time frames. Values are stored
 * exactly as passed to the constructor or later setters, with no validation or defaults. Every
 * field here has both a getter and a setter.
 */
package com.hikvision.minerva.b_ym_leave.function.newleave.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * @describe 新请假请求对象
 */
public class NewLeaveRequestBody extends BaseRequestBody implements BaseBean {

    private String studentId;
    /**
     * Start and end dates are strings with no format imposed. Nothing here checks that the end
     * does not come before the start.
     */
    private String startDate;
    private int startType;
    private String endDate;
    private int endType;
    private String leaveReason;

    /**
     * leaveType is declared after leaveReason but comes before it in the constructor parameters,
     * so argument order follows the constructor, not this field list.
     */
    private int leaveType;
    private String startFestivals;
    private String endFestivals;
    private String startFestivalsName;
    private String endFestivalsName;
    /**
     * Time frame values are free text set independently of the dates; nothing here checks that a
     * frame belongs to its date.
     */
    private String startTimeFrame;
    private String endTimeFrame;

    /**
     * The three ints startType, endType and leaveType are easy to swap by position. The compiler
     * accepts any order of ints, so a swap only shows up in the stored values.
     */
    public NewLeaveRequestBody(String studentId, String startDate, int startType, String endDate, int endType, int leaveType, String leaveReason, String startFestivals, String endFestivals, String startFestivalsName, String endFestivalsName, String startTimeFrame, String endTimeFrame) {
        this.studentId = studentId;
        this.startDate = startDate;
        this.startType = startType;
        this.endDate = endDate;
        this.endType = endType;
        this.leaveReason = leaveReason;
        this.leaveType = leaveType;
        this.startFestivals = startFestivals;
        this.endFestivals = endFestivals;
        this.startFestivalsName = startFestivalsName;
        this.endFestivalsName = endFestivalsName;
        this.startTimeFrame = startTimeFrame;
        this.endTimeFrame = endTimeFrame;
    }

    public int getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    public String getStartFestivals() {
        return startFestivals;
    }

    public void setStartFestivals(String startFestivals) {
        this.startFestivals = startFestivals;
    }

    public String getEndFestivals() {
        return endFestivals;
    }

    public void setEndFestivals(String endFestivals) {
        this.endFestivals = endFestivals;
    }

    public String getStartFestivalsName() {
        return startFestivalsName;
    }

    public void setStartFestivalsName(String startFestivalsName) {
        this.startFestivalsName = startFestivalsName;
    }

    public String getEndFestivalsName() {
        return endFestivalsName;
    }

    public void setEndFestivalsName(String endFestivalsName) {
        this.endFestivalsName = endFestivalsName;
    }

    public String getStartTimeFrame() {
        return startTimeFrame;
    }

    public void setStartTimeFrame(String startTimeFrame) {
        this.startTimeFrame = startTimeFrame;
    }

    public String getEndTimeFrame() {
        return endTimeFrame;
    }

    public void setEndTimeFrame(String endTimeFrame) {
        this.endTimeFrame = endTimeFrame;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }
}
