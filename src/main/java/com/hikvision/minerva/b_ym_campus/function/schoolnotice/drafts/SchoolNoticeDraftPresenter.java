/*
 * Sends the drafts screen's list and delete requests to the injected repository and reports each
 * result to the view. Both methods subscribe a ValueResponseObserver to a request composed with
 * RxSchedulers.ioToMainThread() and hand the subscription to addDisposable. Success and failure
 * each map to one view callback, and failures pass on only the error message.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice.drafts;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.b_ym_campus.bean.req.PublicityIdListReq;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SchoolNoticeDraftPresenter extends SchoolNoticeDraftContract.SchoolNoticeDraftBasePresenter {

    @Inject
    public SchoolNoticeDraftPresenter(CampusRepository repository) {
        this.service = repository;
    }

    public void loadDrafts(int pageNo, int pageSize, String status) {
        // The query travels as a map with the keys pageNo, pageSize and status, using the values
        // the activity supplies; on a second page, for example, these are 2, 10 and NOPUBLISH.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("status", status);

        addDisposable(service.listDraftNotifications(params).compose(RxSchedulers.ioToMainThread()).subscribeWith(
                new ValueResponseObserver<HikPageResponseBody<CampusNotificationBodyRow>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<CampusNotificationBodyRow> body) {
                        getView().showDrafts(body);
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg, Throwable e) {
                        getView().showListError(errorMsg);
                    }
                }));
    }

    /**
     * The request of publicity ids is passed unchanged to publishPublicities, for single and batch
     * deletes alike.
     */
    public void deleteDrafts(PublicityIdListReq body) {
        addDisposable(service.publishPublicities(body).compose(RxSchedulers.ioToMainThread()).subscribeWith(
                new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object body) {
                        getView().showDeleteSuccess(body);
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg, Throwable e) {
                        getView().showDeleteError(errorMsg);
                    }
                }));
    }

}
