package com.hikvision.minerva.b_ym_common.function.student.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BasePageRequestBody;

/**
 * Query parameters for the student list. ObjectToMap turns them into a map before sending.
 */
public class StudentRequestBody extends BasePageRequestBody implements BaseBean {
    /**
     * 搜索内容
     */
    private String studentSearch;
    /**
     * 班级id
     */
    private String classId;
    private String orgType;

    /**
     * The students of one class, page 1 with 100 rows per page. A keyword search passes a null
     * class and sets the keyword with setStudentSearch.
     */
    public StudentRequestBody(String classId) {
        super(1, 100);
        this.classId = classId;
    }

    /**
     * Class listing with no keyword. The page size is left to the single-argument base
     * constructor.
     */
    public StudentRequestBody(int pageNo, String classId, String orgType) {
        super(pageNo);
        this.orgType = orgType;
        this.classId = classId;
    }

    public String getStudentSearch() {
        return studentSearch;
    }

    public void setStudentSearch(String studentSearch) {
        this.studentSearch = studentSearch;
    }


    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

}
