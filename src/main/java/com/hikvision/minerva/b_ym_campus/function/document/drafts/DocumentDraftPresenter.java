/*
 * Runs the drafts screen's two network calls and hands each outcome to the view: fetchDrafts lists
 * documents by page, page size and status, and deleteDrafts submits a list of file IDs. Both calls
 * are composed with RxSchedulers.ioToMainThread and their subscriptions are passed to
 * addDisposable. Success and failure each go to the matching DocumentDraftView method.
 */
package com.hikvision.minerva.b_ym_campus.function.document.drafts;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.b_ym_campus.bean.req.FieldListReq;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DocumentDraftPresenter extends DocumentDraftContract.DocumentDraftBasePresenter {

    @Inject
    public DocumentDraftPresenter(CampusRepository campusRepository) {
        // service is a field inherited from the base presenter; here it is set from the injected
        // repository.
        this.service = campusRepository;
    }

    public void fetchDrafts(int pageNo, int pageSize, List<String> status) {
        // The query map uses the keys pageNo, pageSize and statusList, and the status list goes in
        // as a List value.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("statusList", status);
        addDisposable(service.listDocuments(params)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<HikPageResponseBody<DocumentResRow>>(view) {

                    @Override
                    public void onSuccess(HikPageResponseBody<DocumentResRow> documentResRowPage) {
                        getView().onDraftsLoaded(documentResRowPage);
                    }

                    @Override
                    public void handleFailure(int errorCode, String msg, Throwable e) {
                        // Only the message is passed on; the error code and the throwable are not.
                        getView().onLoadError(msg);
                    }
                }));
    }

    public void deleteDrafts(FieldListReq fieldListReq) {
        // Deletion goes through submitFieldList with the FieldListReq the activity built, and the
        // response body is passed on as a plain Object.
        addDisposable(service.submitFieldList(fieldListReq)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {

                    @Override
                    public void onSuccess(Object t) {
                        getView().onDeleteSuccess(t);
                    }

                    @Override
                    public void handleFailure(int errorCode, String msg, Throwable e) {
                        getView().onDeleteError(msg);
                    }
                }));
    }
}
