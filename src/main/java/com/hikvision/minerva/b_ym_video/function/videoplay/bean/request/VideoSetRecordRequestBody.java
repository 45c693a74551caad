/*
 * A request body whose two fields are set once by the constructor and only read afterwards;
 * neither value is checked, so null is passed on as given.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * Body of setRecentChannel: the channel just watched and its cover picture URL.
 */
public class VideoSetRecordRequestBody extends BaseRequestBody implements BaseBean {

    private String channelId;
    private String picUrl;

    public VideoSetRecordRequestBody(String channelId, String picUrl) {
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
