/*
 * Carries the two body values of the face upload as plain fields with getters and setters; the
 * student id travels in the request path, not here.
 */
package com.hikvision.minerva.b_ym_face.function.photo.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * Body of POST basic/students/{studentId}/actions/updateStudentPic: the uploaded face picture's
 * address and the student's number.
 */
public class UploadStudentFaceRequestBody extends BaseRequestBody implements BaseBean {
    /**
     * Null until setFacePicUrl is called, since no constructor sets it.
     */
    private String facePicUrl;
    private String studentNumber;

    public String getFacePicUrl() {
        return facePicUrl;
    }

    public void setFacePicUrl(String facePicUrl) {
        this.facePicUrl = facePicUrl;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }
}
