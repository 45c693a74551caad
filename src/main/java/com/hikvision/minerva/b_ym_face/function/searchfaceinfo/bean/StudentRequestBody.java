package com.hikvision.minerva.b_ym_face.function.searchfaceinfo.bean;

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
     * Keyword search: always page 1 with 100 rows per page, and no class filter.
     */
    public StudentRequestBody(String studentSearch) {
        super(1, 100);
        this.studentSearch = studentSearch;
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
