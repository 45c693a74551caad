/*
 * Names one urgent notice by id and title; the title is carried along with the id, stored without
 * checks, and null until set.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

/**
 * 批量删除中的一条紧急通告。
 */
public class SimpleUrgentNoticeReq implements BaseBean {

    private String noticeId;
    private String noticeTitle;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }
}
