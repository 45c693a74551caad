// Stand-in for the unserved EZVIZ Open SDK (com.videogo): one recorded segment kept on the
// EZVIZ cloud, from its start to its stop time.
package com.videogo.openapi.bean;

import java.util.Calendar;

public class EZCloudRecordFile {

    private Calendar startTime;
    private Calendar stopTime;

    public EZCloudRecordFile(Calendar startTime, Calendar stopTime) {
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }

    public void setStopTime(Calendar stopTime) {
        this.stopTime = stopTime;
    }
}
