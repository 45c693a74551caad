/*
 * Turns the screen's requests into repository calls for loading a page of notices and deleting
 * notices by id. Each call runs on an IO thread, delivers its result on the main thread, and
 * reports success or failure through a matching view callback. Every subscription is registered
 * with addDisposable, so the base presenter can manage it along with the others.
 */
package com.hikvision.minerva.b_ym_campus.function.classnotice.drafts;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.b_ym_campus.bean.req.PublicityIdListReq;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ClassNoticeDraftPresenterImpl extends ClassNoticeDraftContract.ClassNoticeDraftPresenter {

    @Inject
    public ClassNoticeDraftPresenterImpl(CampusRepository campusRepository) {
        // Stores the injected repository in the inherited service field that both requests use.
        this.service = campusRepository;
    }

    public void requestDraftPage(int pageIndex, int pageSize, String noticeStatus) {
        // The query is sent as a map with pageNo, pageSize and status, for example pageNo 2,
        // pageSize 10 and the draft status filter.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageIndex);
        params.put("pageSize", pageSize);
        params.put("status", noticeStatus);

        addDisposable(service.listSentNotifications(params)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<HikPageResponseBody<CampusNotificationBodyRow>>(view) {

                    @Override
                    public void onSuccess(HikPageResponseBody<CampusNotificationBodyRow> response) {
                        getView().onDraftsLoaded(response);
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable throwable) {
                        // Only the message is passed on; the error code and throwable are dropped.
                        getView().onLoadFailed(errorMessage);
                    }
                }));
    }

    public void deleteDrafts(PublicityIdListReq reqBody) {
        // The body lists the ids to delete, either a single id or every selected id.
        addDisposable(service.deletePublicities(reqBody)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object response) {
                        // Whatever the server returns is passed on without being inspected; the
                        // activity only shows a message and reloads.
                        getView().onDeleteSucceeded(response);
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable throwable) {
                        getView().onDeleteFailed(errorMessage);
                    }
                }));
    }
}
