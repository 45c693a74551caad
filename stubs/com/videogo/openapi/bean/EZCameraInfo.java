// Stand-in for the unserved EZVIZ Open SDK (com.videogo): one camera (channel) of a device, with
// the qualities it offers and the one it streams in.
package com.videogo.openapi.bean;

import com.videogo.openapi.EZConstants;

import java.util.ArrayList;

public class EZCameraInfo {

    private final int cameraNo;
    private final ArrayList<EZVideoQualityInfo> videoQualityInfos;
    private EZConstants.EZVideoLevel videoLevel;

    public EZCameraInfo(int cameraNo, ArrayList<EZVideoQualityInfo> videoQualityInfos, EZConstants.EZVideoLevel videoLevel) {
        this.cameraNo = cameraNo;
        this.videoQualityInfos = videoQualityInfos;
        this.videoLevel = videoLevel;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public ArrayList<EZVideoQualityInfo> getVideoQualityInfos() {
        return videoQualityInfos;
    }

    public EZConstants.EZVideoLevel getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(EZConstants.EZVideoLevel videoLevel) {
        this.videoLevel = videoLevel;
    }
}
