/*
 * Holds one notice line's display strings and its sort time. The alarm row or push body it came
 * from can be attached afterwards through the setters. compareTo orders by time, newest first,
 * then by type, then by text. String.valueOf turns a null type or text into "null", so null fields
 * compare without throwing.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean;

import android.support.annotation.NonNull;

import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;

/**
 * One line of the home page's rolling notice: an alarm record or an unread attendance push.
 * Ordered newest first; notices of the same moment are ordered by type and text, so only exact
 * duplicates compare equal.
 */
public class MessageInfo implements Comparable<MessageInfo> {

    private String type;
    private String messageInfo;
    private String messageDate;
    /**
     * This is the sort key only; messageDate is display text and plays no part in ordering.
     */
    private long time;
    private AlarmRecordListResponseBodyRow responseBodyRow;
    private PushReceiveBody pushReceiveBody;

    public MessageInfo(String type, String messageInfo, String messageDate, long time) {
        this.type = type;
        this.messageInfo = messageInfo;
        this.messageDate = messageDate;
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public AlarmRecordListResponseBodyRow getResponseBodyRow() {
        return responseBodyRow;
    }

    public void setResponseBodyRow(AlarmRecordListResponseBodyRow responseBodyRow) {
        this.responseBodyRow = responseBodyRow;
    }

    public PushReceiveBody getPushReceiveBody() {
        return pushReceiveBody;
    }

    public void setPushReceiveBody(PushReceiveBody pushReceiveBody) {
        this.pushReceiveBody = pushReceiveBody;
    }

    @Override
    public int compareTo(@NonNull MessageInfo o) {
        // The times are compared rather than subtracted, because a long difference cast to int
        // could overflow and flip the order.
        if (time != o.time) {
            return time > o.time ? -1 : 1;
        }
        int c = String.valueOf(type).compareTo(String.valueOf(o.type));
        return c != 0 ? c : String.valueOf(messageInfo).compareTo(String.valueOf(o.messageInfo));
    }
}
