/*
 * Defines both halves of the drafts screen's MVP pair: the callbacks the presenter uses to report
 * results to the view, and the abstract actions the view calls to load a page of drafts, publish
 * one notice or delete several.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts;

import com.hikvision.minerva.b_ym_campus.base.CampusPresenter;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNotice;
import com.hikvision.minerva.b_ym_campus.bean.req.SimpleUrgentNoticeReq;
import com.hikvision.minerva.b_ym_campus.bean.req.UrgentNoticePageReq;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

public interface DraftsContract {
    // p -> v
    interface DraftsView extends MvpView {
        /**
         * Receives only the ids of the drafts that were removed.
         */
        void onDeleteSuccess(List<String> deletedIds);
        void onDeleteError(String msg);

        void onPublishSuccess(String noticeId);
        /**
         * Reports publish failures; loading and deleting have their own error callbacks.
         */
        void onError(String errorMsg);

        void onDraftsLoaded(HikPageResponseBody<UrgentNotice> response);
        void onLoadDraftsError(String msg);
    }

    // v -> p
    abstract class DraftsPresenter extends CampusPresenter<DraftsView> {
        abstract void loadDrafts(UrgentNoticePageReq con);
        abstract void publishNotice(String noticeId);
        abstract void deleteDrafts(List<SimpleUrgentNoticeReq> noticeIds);
    }
}
