// Stand-in for the unserved EZVIZ Open SDK (com.videogo): one video quality a camera offers.
package com.videogo.openapi.bean;

public class EZVideoQualityInfo {

    private final int videoLevel;

    public EZVideoQualityInfo(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    /** The level number, as EZConstants.EZVideoLevel#getVideoLevel. */
    public int getVideoLevel() {
        return videoLevel;
    }
}
