/*
 * Carries a channel id, a preset index and a preset name, all set together by the constructor and
 * each replaceable through its own setter.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

public class ResetPresetRequestBody  extends BaseRequestBody implements BaseBean {
    /**
     * Stores all three values as given, with no null check on the strings and no range check on
     * the index. Nothing links the name to the index, so the caller must pass a matching pair.
     */
    public ResetPresetRequestBody(String channelId,int presetIndex,String presetName){
        this.channelId=channelId;
        this.presetIndex=presetIndex;
        this.presetName=presetName;
    }
    private String channelId;
    private int presetIndex;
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

    public int getPresetIndex() {
        return presetIndex;
    }

    public void setPresetIndex(int presetIndex) {
        this.presetIndex = presetIndex;
    }
}
