/*
 * Declares the Retrofit endpoints used by the publish module. Each path is relative and resolves
 * against the base URL of the Retrofit instance that creates this interface. Each call returns a
 * Flowable of HikResponse wrapping a list.
 */
package com.hikvision.minerva.b_ym_publish.repository.api;

import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each entry of the map passed to getStudentsByClass becomes a separate query parameter of that
 * request.
 */
public interface PublishApi {

    /**
     * 获取学生列表
     */
    @GET("basic/students/actions/findByClassId")
    Flowable<HikResponse<List<StudentResponseBodyRow>>> getStudentsByClass(@QueryMap Map<String, Object> maps);

    /**
     * 获取班级列表
     */
    @GET("basic/classes/actions/getClassListByOwnAuthority")
    Flowable<HikResponse<List<ClassInfo>>> getClassList(@Query("authFlag") String authFlag);

    /**
     * 获取模块关联的班级
     */
    @GET("classbrand/moduleclassrel")
    Flowable<HikResponse<List<String>>> getModuleClasses(@Query("moduleName") String moduleName);

}
