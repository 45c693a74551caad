/*
 * Turns the screen's page requests and delete requests into repository calls and reports each
 * result back to the view. Each call runs through RxSchedulers.ioToMainThread, so the view
 * callbacks run on the main thread, and its subscription is registered with addDisposable.
 * Failures pass only the message to the view, and the code and throwable are dropped.
 */
package com.hikvision.minerva.b_ym_campus.function.news.drafts;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.CampusNotificationBodyRow;
import com.hikvision.minerva.b_ym_campus.bean.req.PublicityIdListReq;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class NewsDraftPresenter extends NewsDraftContract.NewsDraftBasePresenter {

    @Inject
    public NewsDraftPresenter(CampusRepository service) {
        this.service = service;
    }

    public void loadDrafts(int pageNo, int pageSize, String status) {
        // The query map carries page number, page size and status. For example, a first load sends
        // pageNo 1, pageSize 10 and status "NOPUBLISH".
        Map<String, Object> querys = new HashMap<>();
        querys.put("pageNo", pageNo);
        querys.put("pageSize", pageSize);
        querys.put("status", status);

        addDisposable(service.listNotifications(querys)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<HikPageResponseBody<CampusNotificationBodyRow>>(view) {
                    @Override
                    public void onSuccess(HikPageResponseBody<CampusNotificationBodyRow> hikPageResponseBody) {
                        getView().showDrafts(hikPageResponseBody);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable e) {
                        // A load failure goes to showError, which ends the list's refresh state.
                        getView().showError(message);
                    }
                }));
    }

    /**
     * The same request serves single-row and bulk deletes. The body lists the publicity ids;
     * revokePublicities is the school news batch delete.
     */
    public void deleteDrafts(PublicityIdListReq body) {
        addDisposable(service.revokePublicities(body)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object o) {
                        // The response object is passed through unchanged; the activity only uses
                        // the call to refresh.
                        getView().onDeleteSuccess(o);
                    }

                    @Override
                    public void handleFailure(int code, String message, Throwable e) {
                        getView().showDeleteError(message);
                    }
                }));
    }

}
