package com.hikvision.minerva.b_ym_video.function.videoplay.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BasePageRequestBody;

/**
 * Paged request. pageNo and name go unchanged to BasePageRequestBody.
 */
public class VideoListRequestBody extends BasePageRequestBody implements BaseBean {
    public VideoListRequestBody(int pageNo, String name){
        super(pageNo,name);
    }

}
