package com.hikvision.minerva.b_ym_alarm.repository.usecase;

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

/**
 * 告警API集合
 */
public interface AlarmUseCase {
    /**
     * 告警设备列表
     *
     * @param params 请求参数map
     * @return 返回告警设备列表
     */
    Flowable<HikResponse<HikPageResponseBody<AlarmDeviceResponseBodyRow>>> getAlarmDevices(Map<String, Object> params);

    /**
     * 告警记录列表
     *
     * @param params 请求参数map
     * @return 返回告警记录列表
     */
    Flowable<HikResponse<HikPageResponseBody<AlarmRecordListResponseBodyRow>>> getAlarmRecords(Map<String, Object> params);

    /**
     * 告警记录详情
     *
     * @param params 请求参数map
     * @return 返回告警详情
     */
    Flowable<HikResponse<AlarmDetailResponseBody>> getAlarmDetail(String rowKey, Map<String, Object> params);

    /**
     * 告警处理
     *
     * @param body 请求体
     * @return 返回告警处理结果
     */
    Flowable<HikResponse<BaseResponseBody>> handleAlarm(AlarmHandleRequestBody body);

    /**
     * 根据URL获取数据
     *
     * @param url 请求URL
     * @return ResponseBody类
     */
    Flowable<ResponseBody> getByUrl(String url);
}
