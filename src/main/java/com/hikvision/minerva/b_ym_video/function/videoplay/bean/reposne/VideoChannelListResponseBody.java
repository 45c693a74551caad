/*
 * Holds one record made of a channel id, two image URLs, and a preset index and name. Each field
 * has a plain getter and setter, and no value is checked or derived.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

public class VideoChannelListResponseBody extends BaseResponseBody implements BaseBean {

    private String channelId;
    private String picUrl;
    /**
     * Being an int, this reads as 0 until it is set, so an unset index cannot be told apart from
     * an explicit index of 0.
     */
    private int presetIndex;
    private String presetName;
    private String thumbnailUrl;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPresetIndex() {
        return presetIndex;
    }

    public void setPresetIndex(int presetIndex) {
        this.presetIndex = presetIndex;
    }

    public String getPresetName() {
        return presetName;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
