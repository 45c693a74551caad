/*
 * Runs the three network requests of the document detail screen through the repository and passes
 * each result to the view. Every method follows one pattern: call the repository with publicityId,
 * compose the shared ioToMainThread transformer, subscribe a ValueResponseObserver built on the
 * view, and register the subscription with addDisposable. Each success and each failure maps to
 * exactly one DocumentDetailView callback.
 */
package com.hikvision.minerva.b_ym_campus.function.document.detail;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.DocumentResRow;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

public class DocumentDetailPresenter extends DocumentDetailContract.BaseDocumentDetailPresenter{

    /**
     * The repository is supplied by injection, which the activity triggers in initComponent
     * through injectDocumentDetail.
     */
    @Inject
    public DocumentDetailPresenter(CampusRepository service) {
        this.service = service;
    }

    /**
     * On failure only the message string is passed on; the error code and the throwable are not
     * forwarded.
     */
    public void loadDocumentDetail(String publicityId) {
        addDisposable(service
                .getDocumentDetail(publicityId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<DocumentResRow>(view) {
                    @Override
                    public void onSuccess(DocumentResRow row) {
                        getView().showDetail(row);
                    }

                    @Override
                    public void handleFailure(int i, String s, Throwable throwable) {
                        getView().showLoadError(s);
                    }
                }));
    }

    /**
     * The success payload is passed to the view untyped, as Object, and the activity uses it only
     * to show its toast and leave.
     */
    public void revoke(String publicityId) {
        addDisposable(service.removeDocument(publicityId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object s) {
                        getView().onRevokeSuccess(s);
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg, Throwable e) {
                        getView().onRevokeFail(errMsg);
                    }
                }));
    }

    /**
     * Follows the same pattern as revoke, and the failure message reaches the view, which shows it
     * directly as a toast.
     */
    public void publish(String publicityId) {
        addDisposable(service.deleteAlbum(publicityId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object s) {
                        getView().onPublishSuccess(s);
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg, Throwable e) {
                        getView().onPublishFail(errMsg);
                    }
                }));
    }
}
