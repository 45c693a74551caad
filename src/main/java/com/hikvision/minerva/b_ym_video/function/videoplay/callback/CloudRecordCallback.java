/*
 * Callback for a cloud record query: it reports either an error code with its description or the
 * list of cloud record files.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.callback;

import com.videogo.openapi.bean.EZCloudRecordFile;

import java.util.List;

public interface CloudRecordCallback {

    void onRecordError(int errorCode, String description);

    void onRecordList(List<EZCloudRecordFile> recordList);
}
