/*
 * Describes one class that a document or notice is published to, with its grade and study section
 * each given as an id and a name. It is a plain holder: setters store values without checks, and
 * getters return them unchanged, or null when never set.
 */
package com.hikvision.minerva.b_ym_campus.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 发布对象班级。
 */
public class PublishClass implements BaseBean {

    /**
     * Each id and name pair is set independently, so nothing keeps a name in step with its id.
     */
    private String classId;
    private String className;
    private String gradeId;
    private String gradeName;
    private String studySectionId;
    private String studySectionName;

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

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getStudySectionId() {
        return studySectionId;
    }

    public void setStudySectionId(String studySectionId) {
        this.studySectionId = studySectionId;
    }

    public String getStudySectionName() {
        return studySectionName;
    }

    public void setStudySectionName(String studySectionName) {
        this.studySectionName = studySectionName;
    }
}
