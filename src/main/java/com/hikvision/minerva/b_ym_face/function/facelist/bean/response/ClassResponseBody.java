/*
 * Holds one class entry from a response. It carries string ids and names for the class, its grade,
 * its study section, its adviser and its classroom, plus a code and a remark, each with a plain
 * getter and setter. It extends BaseResponseBody and implements BaseBean, so it can be passed
 * wherever those base types are expected.
 */
package com.hikvision.minerva.b_ym_face.function.facelist.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * 班级条目
 */

public class ClassResponseBody extends BaseResponseBody implements BaseBean {
    
    private String classId;
    private String name;
    private String code;
    private String gradeId;
    private String classAdviserId;
    private String remark;
    private String classRoomId;
    private String classAdviserName;
    private String gradeName;
    /**
     * Unlike studySectionName, this field is not set by the constructor, so the id and the name
     * can disagree until setStudySectionId is called.
     */
    private String studySectionId;
    private String studySectionName;
    
    /**
     * Only this constructor is declared, so callers must supply these five values; code, adviser,
     * remark, classroom and study section id stay null until their setters run.
     */
    public ClassResponseBody(String classId, String name, String gradeId, String gradeName, String
            studySectionName) {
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
    
    public String getStudySectionId() {
        return studySectionId;
    }
    
    public void setStudySectionId(String studySectionId) {
        this.studySectionId = studySectionId;
    }
}
