/*
 * Callback for loading video quality options. It reports when loading starts, an error with both
 * an error code and a result code, or the list of quality options together with the default video
 * level.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.callback;

import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZVideoQualityInfo;

import java.util.ArrayList;

public interface VideoQualityCallback {

    void onLoading();

    void onQualityError(int errorCode, int resultCode, String description);

    void onQualityList(ArrayList<EZVideoQualityInfo> qualityInfoList,EZConstants.EZVideoLevel defaultLevel);
}
