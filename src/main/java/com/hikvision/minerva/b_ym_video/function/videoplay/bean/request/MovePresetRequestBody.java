/*
 * Pairs a channel id with the index of a preset to move to. Both are set by the constructor and
 * can later be replaced through setters.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

public class MovePresetRequestBody  extends BaseRequestBody implements BaseBean {
    /**
     * Stores both arguments unchecked, so a null id or an out-of-range index such as -1 is kept as
     * given.
     */
    public MovePresetRequestBody(String channelId, int presetIndex){
        this.channelId=channelId;
        this.presetIndex=presetIndex;
    }
    private String channelId;
    private int presetIndex;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getPresetIndex() {
        return presetIndex;
    }

    public void setPresetIndex(int presetIndex) {
        this.presetIndex = presetIndex;
    }

}
