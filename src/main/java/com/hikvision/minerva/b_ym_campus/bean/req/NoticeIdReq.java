/*
 * Carries a single notice ID string as the whole request, set and read through one getter and
 * setter.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 通知ID请求
 */
public class NoticeIdReq implements BaseBean {
    private String noticeId;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
}
