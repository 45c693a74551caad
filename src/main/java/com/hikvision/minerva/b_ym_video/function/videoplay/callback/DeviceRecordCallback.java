/*
 * Callback for a device record query: it reports either an error code with its description or the
 * list of device record files.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.callback;

import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.List;

public interface DeviceRecordCallback {

    void onRecordError(int errorCode, String description);

    void onRecordList(List<EZDeviceRecordFile> recordList);
}
