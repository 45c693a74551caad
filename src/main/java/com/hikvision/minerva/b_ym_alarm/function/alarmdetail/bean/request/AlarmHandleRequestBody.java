/*
 * Carries one handling text and the list of alarms it applies to, each alarm given by its picture
 * URL, row key and time value. Both classes take every value in the constructor and expose only
 * getters, with no setters.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

import java.util.List;

/**
 * JSON body of POST event/events/actions/batchDealAlarm: one handling opinion for a list of
 * alarms.
 */
public class AlarmHandleRequestBody extends BaseRequestBody implements BaseBean {
    private String dealDetail;
    private List<ListBean> list;

    public AlarmHandleRequestBody(String dealDetail, List<ListBean> list) {
        this.dealDetail = dealDetail;
        // The list reference is kept as passed, so the caller must not change the list after
        // building the body.
        this.list = list;
    }

    public String getDealDetail() {
        return dealDetail;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One alarm to mark handled.
     */
    public static class ListBean implements BaseBean {
        private String picUrl;
        private String rowKey;
        /**
         * A boxed Long, so unlike a primitive long it may be null.
         */
        private Long dateLong;

        public ListBean(String picUrl, String rowKey, Long dateLong) {
            this.picUrl = picUrl;
            this.rowKey = rowKey;
            this.dateLong = dateLong;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getRowKey() {
            return rowKey;
        }

        public Long getDateLong() {
            return dateLong;
        }
    }
}
