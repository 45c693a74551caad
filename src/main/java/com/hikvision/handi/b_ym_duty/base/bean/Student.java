/*
 * Plain bean for a student's id, name and row key, with a getter and setter for each; the
 * two-argument constructor leaves rowKey null.
 */
package com.hikvision.handi.b_ym_duty.base.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * A student on a duty item (also the monitor picked on SingleChooseStudentActivity).
 */
public class Student implements BaseBean {

    private String studentId;
    private String studentName;
    private String rowKey;

    /**
     * Leaves all three fields null; callers fill them through the setters.
     */
    public Student() {
    }

    public Student(String studentId, String studentName) {
        this.studentId = studentId;
        this.studentName = studentName;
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

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }
}
