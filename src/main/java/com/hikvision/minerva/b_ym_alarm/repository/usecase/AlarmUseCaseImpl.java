/*
 * Implements AlarmUseCase by forwarding each call straight to the Retrofit AlarmApi passed to the
 * constructor and returning its Flowable unchanged. The HTTP method, path and parameter binding of
 * every request are therefore set entirely by the AlarmApi annotations.
 */
package com.hikvision.minerva.b_ym_alarm.repository.usecase;

import com.hikvision.minerva.b_ym_alarm.repository.api.AlarmApi;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.request.AlarmHandleRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.response.AlarmDetailResponseBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.bean.response.AlarmDeviceResponseBodyRow;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;

import io.reactivex.Flowable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 告警接口实现类
 */

public class AlarmUseCaseImpl implements AlarmUseCase {

    private AlarmApi api;

    @Inject
    public AlarmUseCaseImpl(AlarmApi api) {
        this.api = api;
    }

    /**
     * 告警设备列表
     *
     * @param params 请求参数map
     * @return 返回告警设备列表
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<AlarmDeviceResponseBodyRow>>> getAlarmDevices(Map<String, Object> params) {
        // Sends GET event/events/actions/findEventByGroupByDevice, and each entry in params
        // becomes a query parameter, so {a=1, b=2} yields ?a=1&b=2.
        return api.getAlarmDevices(params);
    }

    /**
     * 告警记录列表
     *
     * @param params 请求参数map
     * @return 返回告警记录列表
     */
    @Override
    public Flowable<HikResponse<HikPageResponseBody<AlarmRecordListResponseBodyRow>>> getAlarmRecords(Map<String, Object> params) {
        // Sends GET event/events with params as query parameters; the rows come back paged in a
        // HikPageResponseBody.
        return api.getAlarmRecords(params);
    }

    /**
     * 告警记录详情
     *
     * @param params 请求参数map
     * @return 返回告警详情
     */
    @Override
    public Flowable<HikResponse<AlarmDetailResponseBody>> getAlarmDetail(String rowKey, Map<String, Object> params) {
        // rowKey replaces {rowKey} in event/events/{rowKey}, so rowKey 42 requests
        // event/events/42; params are added as query parameters.
        return api.getAlarmDetail(rowKey, params);
    }

    /**
     * 告警处理
     *
     * @param body 请求体
     * @return 返回告警处理结果
     */
    @Override
    public Flowable<HikResponse<BaseResponseBody>> handleAlarm(AlarmHandleRequestBody body) {
        // Sends POST event/events/actions/batchDealAlarm with body serialized as the request body.
        return api.handleAlarm(body);
    }

    /**
     * 根据URL获取数据
     *
     * @param url 请求URL
     * @return ResponseBody类
     */
    @Override
    public Flowable<ResponseBody> getByUrl(String url) {
        // Sends GET to the given url; Retrofit resolves it against its base URL when the url is
        // relative.
        return api.getByUrl(url);
    }
}
