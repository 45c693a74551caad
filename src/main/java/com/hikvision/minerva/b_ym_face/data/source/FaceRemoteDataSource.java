/*
 * Implements FaceDataSource on top of the Retrofit FaceApi, with Dagger injecting the API. Each
 * face operation returns the Flowable from one FaceApi call, without scheduling, mapping or error
 * handling, so threading and HikResponse checks stay with subscribers. getStudents2 is routed to
 * FaceApi.getStudents, the paged findList endpoint. The two members inherited from DataSource,
 * getLeaveList and the list-typed getStudents, are implemented as bodies that return null and make
 * no request.
 */
package com.hikvision.minerva.b_ym_face.data.source;

import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_face.data.remote.FaceApi;
import com.hikvision.minerva.b_ym_face.function.facelist.bean.response.ClassResponseBody;
import com.hikvision.minerva.b_ym_face.function.photo.bean.request.UploadStudentFaceRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FaceRemoteDataSource implements FaceDataSource {
    private FaceApi api;

    @Inject
    public FaceRemoteDataSource(FaceApi api) {
        // Held for the instance's lifetime; every method below reuses this one API object.
        this.api = api;
    }

    @Override
    public Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredentials(Map<String, Object> queryMap) {
        return api.getOssCredentials(queryMap);
    }

    @Override
    public Flowable<HikResponse<BaseResponseBody>> uploadStudentFace(String studentId, UploadStudentFaceRequestBody uploadStudentFaceRequestBody) {
        return api.uploadStudentFace(studentId,uploadStudentFaceRequestBody);
    }

    @Override
    public Flowable<HikResponse<List<ClassResponseBody>>> getClasses() {
        return api.getClasses();
    }

    @Override
    public Flowable<HikResponse<HikPageResponseBody<StudentResponseBodyRow>>> getStudents2(Map<String, Object> queryMap) {
        // The name differs from the API method because this class's own getStudents is the
        // inherited list-typed member, not this paged lookup.
        return api.getStudents(queryMap);
    }


    @Deprecated
    @Override
    public Flowable<HikResponse<HikPageResponseBody<LeaveManageResponseRowBody>>> getLeaveList(Map<String, Object> queryMap) {
        return null;
    }

    @Override
    public Flowable<HikResponse<List<StudentResponseBodyRow>>> getStudents(Map<String, Object> queryMap) {

        return null;
    }
}
