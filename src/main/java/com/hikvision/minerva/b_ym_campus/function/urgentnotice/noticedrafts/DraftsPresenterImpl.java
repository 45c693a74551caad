/*
 * Turns the drafts screen's requests into repository calls and reports each outcome back to the
 * view. Each action builds a request object, runs the call on an IO thread with results delivered
 * on the main thread, and registers the subscription through addDisposable. Every success and
 * failure callback checks getView() for null first, so a response that arrives after the view has
 * gone is dropped instead of crashing.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedrafts;

import android.text.TextUtils;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNotice;
import com.hikvision.minerva.b_ym_campus.bean.req.NoticeIdReq;
import com.hikvision.minerva.b_ym_campus.bean.req.SimpleUrgentNoticeListReq;
import com.hikvision.minerva.b_ym_campus.bean.req.SimpleUrgentNoticeReq;
import com.hikvision.minerva.b_ym_campus.bean.req.UrgentNoticePageReq;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DraftsPresenterImpl extends DraftsContract.DraftsPresenter {

    /**
     * Built by the dependency injector with the repository that every request goes through.
     */
    @Inject
    public DraftsPresenterImpl(CampusRepository service) {
        this.service = service;
    }

    @Override
    void loadDrafts(UrgentNoticePageReq con) {
        // Builds a parameter map rather than sending the request bean, so optional filters can be
        // left out: pageNo and pageSize are always sent, and the three text filters only when
        // non-empty (TextUtils.isEmpty treats null and "" alike). For example, the activity's
        // request for page 2, size 10 and a publicity status gives a map with just those three
        // keys.
        Map<String, Object> con0 = new HashMap<>();
        con0.put("pageNo", con.getPageNo());
        con0.put("pageSize", con.getPageSize());
        if(!TextUtils.isEmpty(con.getPublicityStatus()))
            con0.put("publicityStatus", con.getPublicityStatus());
        if(!TextUtils.isEmpty(con.getNoticeTitle()))
            con0.put("noticeTitle", con.getNoticeTitle());
        if(!TextUtils.isEmpty(con.getPublisherName()))
            con0.put("publisherName", con.getPublisherName());
        addDisposable(service.listUrgentNoticePage(con0)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<HikPageResponseBody<UrgentNotice>>(view) {

                    @Override
                    public void onSuccess(HikPageResponseBody<UrgentNotice> response) {
                        // Hands the whole page body to the view, which does the paging
                        // bookkeeping.
                        if(DraftsPresenterImpl.this.getView() != null) DraftsPresenterImpl.this.getView().onDraftsLoaded(response);
                    }

                    @Override
                    public void handleFailure(int code, String errorMsg, Throwable e) {
                        if(DraftsPresenterImpl.this.getView() != null) DraftsPresenterImpl.this.getView().onLoadDraftsError(errorMsg);
                    }
                })
        );
    }

    @Override
    void deleteDrafts(List<SimpleUrgentNoticeReq> noticeIds) {
        // Sends the id and title objects as one list request; the callback below also keeps the
        // same list.
        SimpleUrgentNoticeListReq con = new SimpleUrgentNoticeListReq();
        con.setNoticeIdList(noticeIds);
        addDisposable(service.listSimpleUrgentNotices(con)
            .compose(RxSchedulers.ioToMainThread())
            .subscribeWith(new ValueResponseObserver<Object>(view) {
                @Override
                public void onSuccess(Object notice) {
                    // The response body is ignored; the deleted ids come from the list the caller
                    // passed in, in the same order.
                    List<String> deletedNoticeIds = new ArrayList<>();
                    for(SimpleUrgentNoticeReq req : noticeIds) {
                        deletedNoticeIds.add(req.getNoticeId());
                    }
                    if(DraftsPresenterImpl.this.getView() != null) DraftsPresenterImpl.this.getView().onDeleteSuccess(deletedNoticeIds);
                }

                @Override
                public void handleFailure(int code, String errorMsg, Throwable e) {
                    if(DraftsPresenterImpl.this.getView() != null) DraftsPresenterImpl.this.getView().onDeleteError(errorMsg);
                }
            })
        );
    }

    @Override
    void publishNotice(final String noticeId) {
        NoticeIdReq con = new NoticeIdReq();
        con.setNoticeId(noticeId);
        // Sends only the notice id; on success the same id is passed back to the view so it can
        // drop that row.
        addDisposable(service.revokeNotice(con)
        .compose(RxSchedulers.ioToMainThread())
        .subscribeWith(new ValueResponseObserver<Object>(view) {
            @Override
            public void onSuccess(Object obj) {
                if(DraftsPresenterImpl.this.getView() != null) DraftsPresenterImpl.this.getView().onPublishSuccess(noticeId);
            }

            @Override
            public void handleFailure(int code, String errorMsg, Throwable e) {
                // Failures here go to the general onError callback rather than to a
                // publish-specific one.
                if(DraftsPresenterImpl.this.getView() != null) DraftsPresenterImpl.this.getView().onError(errorMsg);
            }
        }));
    }
}
