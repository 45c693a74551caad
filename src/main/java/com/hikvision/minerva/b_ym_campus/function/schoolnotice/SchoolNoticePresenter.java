/*
 * Sends the two requests behind the notice list screen and routes each result to the view.
 * fetchNotices posts a map with page number, page size and status; fetchNoticeConfig asks for the
 * "schoolNotice" token. Each chain runs on the io scheduler, is delivered on the main thread, and
 * is registered through addDisposable from the base presenter. Success goes to showNotices or
 * showRedDot, and failure goes to showError or showInfo. The repository comes from the injected
 * constructor.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SchoolNoticePresenter
        extends SchoolNoticeContract.SchoolNoticeBasePresenter {

    @Inject
    public SchoolNoticePresenter(CampusRepository service) {
        this.service = service;
    }

    public void fetchNotices(int pageNo, int pageSize, String category) {
        // The request body is a plain map whose keys are the field names sent to
        // listDraftNotifications, with pageSize and status taken from the caller unchanged.
        Map<String, Object> body = new HashMap<>();
        body.put("pageNo", pageNo);
        body.put("pageSize", pageSize);
        body.put("status", category);
        addDisposable(service.listDraftNotifications(body)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<HikPageResponseBody<CampusNotificationBodyRow>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<CampusNotificationBodyRow> data) {
                        // The whole paged body, including its first-page and last-page flags, is
                        // passed on so the activity can decide whether to clear or append.
                        getView().showNotices(data);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable tr) {
                        // Only the message is passed on; the code and throwable are dropped.
                        getView().showError(msg);
                    }
                }));
    }

    public void fetchNoticeConfig() {
        // The string returned for the "schoolNotice" key is handed to showRedDot, which compares
        // it against "SHOW".
        addDisposable(service.getAlbumToken("schoolNotice")
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<String>(view) {
                    @Override
                    public void onSuccess(String data) {
                       getView().showRedDot(data);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable tr) {
                        // Failures are reported through showInfo rather than showError, so they do
                        // not touch the list paging state.
                        getView().showInfo(msg);
                    }
                }));
    }
}
