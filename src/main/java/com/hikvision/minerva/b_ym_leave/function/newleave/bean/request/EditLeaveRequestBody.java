/*
 * Carries the fields of a request that changes an existing leave: the student, start and end dates
 * each paired with an int type, the leave type and reason, and optional festival ids, festival
 * names and time frames for each end. All thirteen values arrive through the one constructor in a
 * fixed order, and setters let a caller overwrite them afterwards. No value is checked, parsed or
 * defaulted, so nulls and any date text pass through unchanged.
 */
package com.hikvision.minerva.b_ym_leave.function.newleave.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * @describe 修改请假请求对象
 */
public class EditLeaveRequestBody extends BaseRequestBody implements BaseBean {

    private String studentId;
    /**
     * Dates are kept as plain text with no format imposed, so whatever string the caller passes is
     * exactly what is held.
     */
    private String startDate;
    private int startType;
    private String endDate;
    private int endType;
    private int leaveType;
    private String leaveReason;

    /**
     * Festival ids and names come in pairs per end (startFestivals with startFestivalsName,
     * endFestivals with endFestivalsName). Nothing here keeps a pair consistent when only one half
     * is changed through a setter.
     */
    private String startFestivals; //开始节日id
    private String endFestivals; //结束节日id
    private String startFestivalsName; //开始的节日名称
    private String endFestivalsName; //结束节日名称
    private String startTimeFrame; //请假开始时间段
    private String endTimeFrame;//请假结束时间段

    /**
     * Arguments are positional. startType, endType and leaveType are all ints and the other ten
     * are all Strings, so swapping two of the same kind still compiles and silently stores each
     * value in the wrong field. The order matches NewLeaveRequestBody's constructor, so both
     * bodies can be built from the same values in the same sequence.
     */
    public EditLeaveRequestBody(String studentId, String startDate, int startType, String endDate, int endType, int leaveType, String leaveReason, String startFestivals, String endFestivals, String startFestivalsName, String endFestivalsName, String startTimeFrame, String endTimeFrame) {
        this.studentId = studentId;
        this.startDate = startDate;
        this.startType = startType;
        this.endDate = endDate;
        this.endType = endType;
        this.leaveType = leaveType;
        this.leaveReason = leaveReason;
        this.startFestivals = startFestivals;
        this.endFestivals = endFestivals;
        this.startFestivalsName = startFestivalsName;
        this.endFestivalsName = endFestivalsName;
        this.startTimeFrame = startTimeFrame;
        this.endTimeFrame = endTimeFrame;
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
