/*
 * Declares the Retrofit endpoints for face-photo upload, student and class lookup, and OSS
 * credentials. Every call returns a Flowable of HikResponse and sends nothing until it is
 * subscribed. FaceRemoteDataSource is the only shown caller.
 */
package com.hikvision.minerva.b_ym_face.data.remote;

import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_face.function.facelist.bean.response.ClassResponseBody;
import com.hikvision.minerva.b_ym_face.function.photo.bean.request.UploadStudentFaceRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.oss.OssCredentialsResponseBody;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface FaceApi {
    /**
     * 上传学生头像
     */
    @POST("basic/students/{studentId}/actions/updateStudentPic")
    Flowable<HikResponse<BaseResponseBody>> uploadStudentFace(@Path("studentId") String studentId,
                                                              @Body UploadStudentFaceRequestBody body);

    /**
     * 获取学生
     */
    @GET("basic/students/actions/findList")
    Flowable<HikResponse<HikPageResponseBody<StudentResponseBodyRow>>> getStudents(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取班级
     */
    @GET("basic/classes/actions/getClassListByOwnAuthority")
    Flowable<HikResponse<List<ClassResponseBody>>> getClasses();


    /**
     * 获取oss凭证
     */
    @POST("basic/oss/getOssCredential")
    Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredentials(@Body Map<String, Object> body);

}
