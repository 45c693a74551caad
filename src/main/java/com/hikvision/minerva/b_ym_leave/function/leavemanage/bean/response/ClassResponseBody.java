/*
 * Holds one class record from the server: its id, code and name, its grade and study section, its
 * class adviser, its classroom and a remark, with a getter and setter for each field. It extends
 * BaseResponseBody and implements BaseBean, so it can be used wherever those base types are
 * expected. Only the five-argument constructor is declared, so every instance starts from that
 * call and is then completed through setters.
 */
package com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * 班级信息
 */
public class ClassResponseBody extends BaseResponseBody implements BaseBean {
    /**
     * 班级id
     */
    private String classId;
    /**
     * 班级编码
     */
    private String code;
    /**
     * 班级名称
     */
    private String name;
    /**
     * 年级id
     */
    private String gradeId;
    /**
     * 班主任id
     */
    private String classAdviserId;
    /**
     * 班主任
     */
    private String classAdviserName;
    /**
     * 备注
     */
    private String remark;
    /**
     * 教室id
     */
    private String classRoomId;
    /**
     * 年级名字
     */
    private String gradeName;
    /**
     * 学段id
     */
    private String studySectionId;
    /**
     * 学段名字
     */
    private String studySectionName;


    /**
     * Fills only the class id, name, grade id, grade name and study section name. Code, adviser id
     * and name, remark, classroom id and study section id stay null until their setters run, so
     * the section name can be present while its id is not.
     */
    public ClassResponseBody(String classId, String name, String gradeId, String gradeName, String studySectionName) {
        this.classId = classId;
        this.name = name;
        this.gradeId = gradeId;
        this.gradeName = gradeName;
        this.studySectionName = studySectionName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getClassAdviserId() {
        return classAdviserId;
    }

    public void setClassAdviserId(String classAdviserId) {
        this.classAdviserId = classAdviserId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getClassRoomId() {
        return classRoomId;
    }

    public void setClassRoomId(String classRoomId) {
        this.classRoomId = classRoomId;
    }

    public String getClassAdviserName() {
        return classAdviserName;
    }

    public void setClassAdviserName(String classAdviserName) {
        this.classAdviserName = classAdviserName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getStudySectionName() {
        return studySectionName;
    }

    public void setStudySectionName(String studySectionName) {
        this.studySectionName = studySectionName;
    }

    /**
     * Returns null for objects built by the constructor unless setStudySectionId was called,
     * because the constructor takes the section name but not this id.
     */
    public String getStudySectionId() {
        return studySectionId;
    }

    public void setStudySectionId(String studySectionId) {
        this.studySectionId = studySectionId;
    }
}
