package com.hikvision.handi.b_ym_duty.repository;

import com.hikvision.handi.b_ym_duty.function.choosesudent.bean.requset.ModClassDutyResquestBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassDutyResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.SemesterResponseBody;
import com.hikvision.minerva.b_ym_common.repository.source.DataSource;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.QueryMap;

/**
 * 值日管理 数据仓库类
 */

public interface DutyRepository extends DataSource {

    //获取班级列表
    Flowable<HikResponse<List<ClassResponseBody>>> getClassList();

    //修改班级值日
    Flowable<HikResponse<BaseResponseBody>> updateClassDuty(@Body ModClassDutyResquestBody body);

    //获取班级值日信息
    Flowable<HikResponse<ClassDutyResponseBody>> getClassDuty(@QueryMap Map<String, Object> params);

    //学期列表
    Flowable<HikResponse<List<SemesterResponseBody>>> getSemesters(@QueryMap Map<String, Object> params);
}
