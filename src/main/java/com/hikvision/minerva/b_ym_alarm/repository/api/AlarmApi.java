package com.hikvision.minerva.b_ym_alarm.repository.api;

import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.request.AlarmHandleRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.response.AlarmDetailResponseBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.bean.response.AlarmDeviceResponseBodyRow;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 告警模块api封装类，所有http请求的封装都在这里
 */

public interface AlarmApi {
    /**
     * 告警设备列表
     *
     * @param params 请求参数map
     * @return 返回告警设备列表
     */
    @GET("event/events/actions/findEventByGroupByDevice")
    Flowable<HikResponse<HikPageResponseBody<AlarmDeviceResponseBodyRow>>> getAlarmDevices(@QueryMap Map<String, Object> params);

    /**
     * 告警记录列表
     *
     * @param params 请求参数map
     * @return 返回告警记录列表
     */
    @GET("event/events")
    Flowable<HikResponse<HikPageResponseBody<AlarmRecordListResponseBodyRow>>> getAlarmRecords(@QueryMap Map<String, Object> params);

    /**
     * 告警记录详情
     *
     * @param params 请求参数map
     * @return 返回告警详情
     */
    @GET("event/events/{rowKey}")
    Flowable<HikResponse<AlarmDetailResponseBody>> getAlarmDetail(@Path("rowKey") String rowKey, @QueryMap Map<String, Object> params);

    /**
     * 告警处理
     *
     * @param body 请求体
     * @return 返回告警处理结果
     */
    @POST("event/events/actions/batchDealAlarm")
    Flowable<HikResponse<BaseResponseBody>> handleAlarm(@Body AlarmHandleRequestBody body);

    /**
     * 根据URL获取数据
     *
     * @param url 请求URL
     * @return ResponseBody类
     */
    @GET
    Flowable<ResponseBody> getByUrl(@Url String url);
}
