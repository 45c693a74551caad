/*
 * Runs the three server requests for one notice's detail screen and routes each outcome back to
 * the view. Every method builds an Rx request from the injected repository, composes it with
 * RxSchedulers.ioToMainThread(), subscribes a ValueResponseObserver and hands the subscription to
 * addDisposable. onSuccess reaches the view's success callback, and handleFailure reaches its
 * error callback with only the message.
 */
package com.hikvision.minerva.b_ym_campus.function.schoolnotice.detail;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.PublishNewsBody;
import com.hikvision.minerva.b_ym_campus.bean.req.PublicityIdReq;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

public class SchoolNoticeDetailPresenter extends SchoolNoticeDetailContract.SchoolNoticeDetailBasePresenter {

    /**
     * The repository arrives through the injected constructor and is stored in the inherited
     * service field, which all three requests use.
     */
    @Inject
    public SchoolNoticeDetailPresenter(CampusRepository repository) {
        this.service = repository;
    }

    public void loadDetail(String id) {
        addDisposable(service.getPublishNewsContent(id)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<PublishNewsBody>(view) {
                    @Override
                    public void onSuccess(PublishNewsBody body) {
                        // A null view skips the callback, so a detail result that lands after the
                        // view is gone is dropped.
                        if (getView() != null) {
                            getView().showDetail(body);
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg, Throwable e) {
                        if (getView() != null) {
                            getView().showDetailError(errorMsg);
                        }
                    }
                }));
    }

    public void revokeNotice(String publicityId) {
        // Only the id is known here, so it is wrapped into a PublicityIdReq before
        // withdrawPublicity is called.
        PublicityIdReq req = new PublicityIdReq();
        req.setPublicityId(publicityId);
        addDisposable(service.withdrawPublicity(req).compose(RxSchedulers.ioToMainThread()).subscribeWith(
                new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object body) {
                        getView().showRevokeSuccess(body);
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg, Throwable e) {
                        getView().showRevokeError(errorMsg);
                    }
                }));
    }

    /**
     * Unlike revokeNotice, the caller builds the request, and it is passed unchanged to
     * copyPublicity.
     */
    public void deleteNotice(PublicityIdReq req) {
        addDisposable(service.copyPublicity(req).compose(RxSchedulers.ioToMainThread()).subscribeWith(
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
