/*
 * Pairs a channel id with a name for a preset to be added. Both are set by the constructor and can
 * later be replaced through setters.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

public class AddPresetRequestBody  extends BaseRequestBody implements BaseBean {
    /**
     * Stores both arguments unchecked, so a null or empty id or name passes straight through. The
     * fields are declared after the constructor, which Java allows.
     */
    public AddPresetRequestBody(String channelId, String presetName){
        this.channelId=channelId;
        this.presetName=presetName;
    }
    private String channelId;
    private String presetName;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }


}
