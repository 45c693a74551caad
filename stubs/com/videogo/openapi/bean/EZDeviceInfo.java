// Stand-in for the unserved EZVIZ Open SDK (com.videogo): what the cloud knows of a device (talk
// and PTZ support, its cameras).
package com.videogo.openapi.bean;

import com.videogo.openapi.EZConstants;

import java.util.List;

public class EZDeviceInfo {

    private final String deviceSerial;
    private final EZConstants.EZTalkbackCapability talkCapability;
    private final boolean supportPtz;
    private final List<EZCameraInfo> cameraInfoList;

    public EZDeviceInfo(String deviceSerial, EZConstants.EZTalkbackCapability talkCapability, boolean supportPtz,
                        List<EZCameraInfo> cameraInfoList) {
        this.deviceSerial = deviceSerial;
        this.talkCapability = talkCapability;
        this.supportPtz = supportPtz;
        this.cameraInfoList = cameraInfoList;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public EZConstants.EZTalkbackCapability isSupportTalk() {
        return talkCapability;
    }

    public boolean isSupportPTZ() {
        return supportPtz;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }
}
