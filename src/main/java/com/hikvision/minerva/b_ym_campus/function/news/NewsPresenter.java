/*
 * Fetches news pages and the drafts red-dot flag from CampusRepository and hands each result to
 * the View2 callbacks. Each request is wrapped in a ValueResponseObserver whose success path calls
 * a display method and whose failure path calls an error method. Every subscription is registered
 * through addDisposable.
 */
package com.hikvision.minerva.b_ym_campus.function.news;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class NewsPresenter extends NewsContract.Presenter {

    @Inject
    public NewsPresenter(CampusRepository service) {
        this.service = service;
    }

    /**
     * Builds a query map of pageNo, pageSize and status, for example pageNo 2, pageSize 10 and
     * status "ALL" when loading more.
     */
    public void loadNews(int page, int count, String status) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", count);
        params.put("status", status);
        addDisposable(service.listNotifications(params)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<HikPageResponseBody<CampusNotificationBodyRow>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<CampusNotificationBodyRow> response) {
                        NewsPresenter.this.getView().showNotices(response);
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg, Throwable throwable) {
                        // Only the message is passed on; in NewsActivity, showError uses it to
                        // roll back pageNo.
                        NewsPresenter.this.getView().showError(errorMsg);
                    }
                }));
    }

    public void loadSchoolNews() {
        // The string returned for "schoolNew" goes straight to showRedDot, where only "SHOW" turns
        // the dot on.
        addDisposable(service.getAlbumToken("schoolNew")
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<String>(view) {
                    @Override
                    public void onSuccess(String str) {
                        NewsPresenter.this.getView().showRedDot(str);
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg, Throwable throwable) {
                        // A failure goes to onStatusUpdate rather than showError, so the list's
                        // page state is left untouched.
                        NewsPresenter.this.getView().onStatusUpdate(errorMsg);
                    }
                }));
    }
}
