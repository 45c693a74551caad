/*
 * Describes the face module's server operations as Flowables, independent of Retrofit, so the
 * repository can hold any implementation. Because it extends DataSource, implementers also have to
 * supply DataSource's members; FaceRemoteDataSource shows these include a getStudents with a
 * non-paged list result. The paged student query is therefore named getStudents2. Callers get
 * results only by subscribing to the returned Flowable.
 */
package com.hikvision.minerva.b_ym_face.data.source;

import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_common.repository.source.DataSource;
import com.hikvision.minerva.b_ym_face.function.facelist.bean.response.ClassResponseBody;
import com.hikvision.minerva.b_ym_face.function.photo.bean.request.UploadStudentFaceRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.QueryMap;

public interface FaceDataSource extends DataSource {
    /**
     * 上传学生头像
     */
    Flowable<HikResponse<BaseResponseBody>> uploadStudentFace(String studentId,
                                                              UploadStudentFaceRequestBody body);

    /**
     * 获取学生
     */
    Flowable<HikResponse<HikPageResponseBody<StudentResponseBodyRow>>> getStudents2(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取班级
     */
    Flowable<HikResponse<List<ClassResponseBody>>> getClasses();

    /**
     * 获取oss凭证
     */
    Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredentials(Map<String, Object> queryMap);

}
