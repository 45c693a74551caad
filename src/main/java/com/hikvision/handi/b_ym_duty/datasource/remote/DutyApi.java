package com.hikvision.handi.b_ym_duty.datasource.remote;

import com.hikvision.handi.b_ym_duty.function.choosesudent.bean.requset.ModClassDutyResquestBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassDutyResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.SemesterResponseBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Description : 班级值日远程接口
 */
public interface DutyApi {

    /**
     * 获取班级列表
     */
    @GET("basic/classes/actions/getClassListByOwnAuthority")
    Flowable<HikResponse<List<ClassResponseBody>>> getClassList();

    /**
     * 修改班级值日
     */
    @POST("classbrand/classduty/actions/updateDuty")
    Flowable<HikResponse<BaseResponseBody>> updateClassDuty(@Body ModClassDutyResquestBody body);


    /**
     * 获取班级值日信息
     */
    @GET("classbrand/classduty")
    Flowable<HikResponse<ClassDutyResponseBody>> getClassDuty(@QueryMap Map<String, Object> params);


    /**
     * 按班级获取学生列表
     */
    @GET("basic/students/actions/findByClassId")
    Flowable<HikResponse<List<StudentResponseBodyRow>>> getStudents(@QueryMap Map<String, Object> params);

    /**
     * 按日期获取学期列表
     */
    @GET("basic/semesters/actions/findSemesterByDate")
    Flowable<HikResponse<List<SemesterResponseBody>>> getSemesters(@QueryMap Map<String, Object> params);
}
