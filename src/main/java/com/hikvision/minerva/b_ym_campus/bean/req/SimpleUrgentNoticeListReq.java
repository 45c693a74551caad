/*
 * Wraps a list of SimpleUrgentNoticeReq items under noticeIdList. The elements are those objects
 * rather than bare ID strings, and the list stays null until set.
 */
package com.hikvision.minerva.b_ym_campus.bean.req;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;

import java.util.List;

/**
 * 紧急通知简单操作反馈
 */
public class SimpleUrgentNoticeListReq implements BaseBean {
    private List<SimpleUrgentNoticeReq> noticeIdList;

    public List<SimpleUrgentNoticeReq> getNoticeIdList() {
        return noticeIdList;
    }

    public void setNoticeIdList(List<SimpleUrgentNoticeReq> noticeIdList) {
        this.noticeIdList = noticeIdList;
    }
}
