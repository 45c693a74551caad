package com.hikvision.minerva.b_ym_video.function.videoplay.bean.request;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BasePageRequestBody;

/**
 * Paged request. pageNo goes to BasePageRequestBody; name is the page operation ("default" for a
 * first page, "next" for the following one).
 */
public class VideoListRequestBody extends BasePageRequestBody implements BaseBean {
    private String pageOp;

    public VideoListRequestBody(int pageNo, String name){
        super(pageNo);
        this.pageOp = name;
    }

    public String getPageOp() {
        return pageOp;
    }

}
