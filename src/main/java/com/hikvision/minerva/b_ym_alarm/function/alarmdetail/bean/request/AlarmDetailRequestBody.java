/*
 * Request payload for an alarm detail query that adds a row key to the simple body's timestamp and
 * key strings. Its setters write the inherited protected fields directly, and
 * getAlarmDetailRequsetSimpleBody copies everything except the row key into a fresh simple body.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

public class AlarmDetailRequestBody extends AlarmDetailRequestSimpleBody implements BaseBean {
    private String rowKey;

    /**
     * Sets only the row key and timestamp; modulusStr and exponentStr stay null until their
     * setters are called.
     */
    public AlarmDetailRequestBody(String rowKey, Long timeStamp) {
        super();
        this.rowKey = rowKey;
        this.timeStamp = timeStamp;
    }

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getModulusStr() {
        return modulusStr;
    }

    public void setModulusStr(String modulusStr) {
        this.modulusStr = modulusStr;
    }

    public String getExponentStr() {
        return exponentStr;
    }

    public void setExponentStr(String exponentStr) {
        this.exponentStr = exponentStr;
    }

    /**
     * Builds a new body on each call and copies the three inherited fields; rowKey is dropped
     * because the simple type has no field for it.
     */
    public AlarmDetailRequestSimpleBody getAlarmDetailRequsetSimpleBody() {

        AlarmDetailRequestSimpleBody alarmDetailRequestSimpleBody = new AlarmDetailRequestSimpleBody();
        alarmDetailRequestSimpleBody.timeStamp = timeStamp;
        alarmDetailRequestSimpleBody.exponentStr = exponentStr;
        alarmDetailRequestSimpleBody.modulusStr = modulusStr;
        return alarmDetailRequestSimpleBody;
    }



}
