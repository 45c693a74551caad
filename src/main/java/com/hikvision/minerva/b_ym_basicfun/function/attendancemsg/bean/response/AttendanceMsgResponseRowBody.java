/*
 * Holds one row of the attendance list response as a plain bean: each field has a getter and
 * setter that only read or write it, with no checks, conversions or derived values. Beyond what it
 * inherits from the base page response row, it carries the record and tenant ids, the person and
 * their organisation, the clock-in time, the late, early-leave and leave flags, the update time, a
 * status and the attendance rule name.
 */
package com.hikvision.minerva.b_ym_basicfun.function.attendancemsg.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BasePageResponseBodyRow;

/**
 * @描述：考勤信息列表返回数据行的实体类
 */
public class AttendanceMsgResponseRowBody extends BasePageResponseBodyRow implements BaseBean {
    /** 考勤记录id */
    private String salaryrecordId;
    /** 租户id */
    private String tenantId;
    /** 用户名 */
    private String salaryName;
    /** 唯一标识 */
    private String number;
    /** 人员类型 */
    private int peopleType;
    /** 工作组织id **/
    private String orgId;
    /** 工作组织名称 **/
    private String orgName;
    /** 打卡时间 */
    private String salaryTime;
    /** 是否迟到 */
    private int salaryLateStatus;
    /** 迟到时间 */
    private String salaryLatetime;
    /** 是否早退 */
    private int salaryEarlyStatus;
    /** 早退时间 */
    private String salaryEarlytime;
    /** 是否请假 */
    private int leaveStatus;
    /** 更新时间 */
    private String updateTime;
    /** 状态 */
    private int status;
    /** 考勤规则 **/
    private String ruleName;

    /**
     * The record id is kept as a string and passed through unchanged; nothing here checks its
     * form.
     */
    public String getSalaryrecordId() {
        return salaryrecordId;
    }

    public void setSalaryrecordId(String salaryrecordId) {
        this.salaryrecordId = salaryrecordId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getSalaryName() {
        return salaryName;
    }

    public void setSalaryName(String salaryName) {
        this.salaryName = salaryName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * The person type is a plain int with no named values here, so callers must agree on its codes
     * with the data source.
     */
    public int getPeopleType() {
        return peopleType;
    }

    public void setPeopleType(int peopleType) {
        this.peopleType = peopleType;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Times are kept as the strings received; nothing in this class parses, formats or compares
     * them, so any ordering or time-zone handling happens elsewhere.
     */
    public String getSalaryTime() {
        return salaryTime;
    }

    public void setSalaryTime(String salaryTime) {
        this.salaryTime = salaryTime;
    }

    /**
     * The late, early and leave flags are primitive ints, so a row whose setter was never called
     * reads 0, and a missing value cannot be told apart from an explicit 0.
     */
    public int getSalaryLateStatus() {
        return salaryLateStatus;
    }

    public void setSalaryLateStatus(int salaryLateStatus) {
        this.salaryLateStatus = salaryLateStatus;
    }

    public String getSalaryLatetime() {
        return salaryLatetime;
    }

    public void setSalaryLatetime(String salaryLatetime) {
        this.salaryLatetime = salaryLatetime;
    }

    public int getSalaryEarlyStatus() {
        return salaryEarlyStatus;
    }

    public void setSalaryEarlyStatus(int salaryEarlyStatus) {
        this.salaryEarlyStatus = salaryEarlyStatus;
    }

    public String getSalaryEarlytime() {
        return salaryEarlytime;
    }

    public void setSalaryEarlytime(String salaryEarlytime) {
        this.salaryEarlytime = salaryEarlytime;
    }

    public int getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(int leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The organisation name's accessors sit apart from the organisation id's, but they read and
     * write their own field independently of orgId.
     */
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }
}
