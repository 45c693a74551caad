package com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * Body of savePicUrl: the channel whose cover picture is replaced and the new picture's URL.
 */
public class VideoCapturePicRequest extends BaseRequestBody implements BaseBean {

    private String channelId;
    private String picUrl;

    public VideoCapturePicRequest(String channelId, String picUrl) {
        this.channelId = channelId;
        this.picUrl = picUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
