/*
 * Holds one leave request with a getter and setter for each field, plus a shallow clone and an
 * equals limited to the fields the edit screen can change. A screen can keep a clone of the loaded
 * request, let the user edit the other copy, and call equals to learn whether anything changed.
 * hashCode draws on a subset of the compared fields, so equal objects still share a hash.
 */
package com.hikvision.minerva.b_ym_leave.function.leavedetail.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

import java.util.Objects;

/**
 * One leave request as GET leave/leaveApplication/{leaveId} returns it; also handed to the edit
 * screen as LEAVE_INFO. leaveStatus is TODO (not started), DOING or DONE; leaveType 0 sick, 1
 * personal, 2 other; startType/endType 0 morning, 1 afternoon; dates are "yyyy-MM-dd".
 */
public class LeaveDetailResponseBody extends BaseResponseBody implements BaseBean, Cloneable {
    private String leaveId;
    private String studentId;
    private String studentName;
    private String studentNumber;
    private String classId;
    private String className;
    private String picUrl;
    private String leaveReason;
    /**
     * Spelled as it stands; equals ignores it, as it does leaveId, studentName, picUrl, userName
     * and leaveStatus.
     */
    private String creatTime;
    private String userName;
    private String leaveStatus;
    /**
     * These three are ints, so they read 0 (sick, morning, morning) when nothing sets them; equals
     * compares them with ==.
     */
    private int leaveType;
    private int startType;
    private int endType;
    private String startDate;
    private String endDate;
    /**
     * Holiday names at the start and end dates; equals treats two nulls as equal.
     */
    private String startFestivalsName;
    private String endFestivalsName;

    public String getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(String leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public int getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    /**
     * A field-by-field copy, so the edit screen can change one and compare it with the other.
     */
    @Override
    public LeaveDetailResponseBody clone() {
        // Object.clone copies each field's value, so the String fields are shared between copies;
        // that is enough because a String cannot change, and a setter only replaces the reference
        // in one copy.
        try {
            return (LeaveDetailResponseBody) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable; wrapping it in an
            // AssertionError spares callers a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Equal when every field the edit screen can change is equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and lets a subclass instance compare equal.
        if (!(o instanceof LeaveDetailResponseBody)) {
            return false;
        }
        LeaveDetailResponseBody other = (LeaveDetailResponseBody) o;
        // Example: two copies with the same student, class, dates, types and holiday names but
        // different leaveReason are unequal, while copies differing only in leaveStatus or
        // creatTime are equal.
        return leaveType == other.leaveType && startType == other.startType && endType == other.endType
                && Objects.equals(studentId, other.studentId) && Objects.equals(studentNumber, other.studentNumber)
                && Objects.equals(classId, other.classId) && Objects.equals(className, other.className)
                && Objects.equals(startDate, other.startDate) && Objects.equals(endDate, other.endDate)
                && Objects.equals(startFestivalsName, other.startFestivalsName)
                && Objects.equals(endFestivalsName, other.endFestivalsName)
                && Objects.equals(leaveReason, other.leaveReason);
    }

    /**
     * hashCode mixes six fields that equals also compares, so equal objects always hash alike.
     * Copies differing only in, say, className share a hash but are unequal, which hash-based
     * collections allow.
     */
    @Override
    public int hashCode() {
        return Objects.hash(studentId, startDate, endDate, leaveType, startType, endType);
    }
}
