/*
 * Sends each notice-detail request through CampusRepository and reports the result to the attached
 * view. Every call switches to an IO thread for the request and back to the main thread for the
 * callback. Each subscription is registered with addDisposable. Callbacks check getView() first,
 * so results that arrive after the view has gone are dropped.
 */
package com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticedetail;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.UrgentNoticeDetail;
import com.hikvision.minerva.b_ym_campus.bean.req.NoticeIdReq;
import com.hikvision.minerva.b_ym_campus.bean.req.UrgentNoticeReq;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

public class UrgentNoticeDetailPresenter extends UrgentNoticeDetailContract.Presenter{

    /**
     * Stores the injected repository in the service field that this class inherits rather than
     * declares.
     */
    @Inject
    public UrgentNoticeDetailPresenter(CampusRepository service) {
        this.service = service;
    }

    /**
     * The response is passed straight to showNoticeDetail, even when it is null; the activity
     * hides the content in that case.
     */
    @Override
    void loadDetail(String noticeId) {
        addDisposable(service.getUrgentNoticeDetail(noticeId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<UrgentNoticeDetail>(view) {
                    @Override
                    public void onSuccess(UrgentNoticeDetail response) {
                        if(getView()!=null)
                            getView().showNoticeDetail(response);
                    }

                    @Override
                    public void handleFailure(int errorCode, String message, Throwable exception) {
                        if(getView()!=null)
                            getView().showError(message);
                    }
                }));
    }

    @Override
    void publishNotice(UrgentNoticeReq params) {
        // Publishing sends the rebuilt request through updateUrgentNotice (POST
        // classbrand/urgentnotice/actions/publish, as the publish screen does); saveUrgentNotice
        // only saved it as a draft. The response body is ignored.
        addDisposable(service.updateUrgentNotice(params)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object o) {
                        if(getView()!=null){
                            getView().onPublishSuccess();
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String message, Throwable exception) {
                        if(getView()!=null)
                            getView().onPublishFailed(message);
                    }
                }));
    }

    /**
     * Sends the id through the repository's revokeUrgentNotice call and reports the outcome
     * through the delete callbacks.
     */
    @Override
    void deleteNotice(String noticeId) {

        addDisposable(service.revokeUrgentNotice(noticeId)
        .compose(RxSchedulers.ioToMainThread())
        .subscribeWith(new ValueResponseObserver<Object>(view) {
            @Override
            public void onSuccess(Object o) {
                if(getView()!=null){
                    getView().onDeleteSuccess();
                }
            }

            @Override
            public void handleFailure(int errorCode, String message, Throwable exception) {
                if(getView()!=null){
                    getView().onDeleteFailed(message);
                }
            }
        }));
    }

    /**
     * Wraps the id in a NoticeIdReq for the repository's deleteNotice call and reports the outcome
     * through the recall callbacks. The response body is not used.
     */
    @Override
    void recallNotice(String noticeId) {
        NoticeIdReq noticeIdReq=new NoticeIdReq();
        noticeIdReq.setNoticeId(noticeId);
        addDisposable(service.deleteNotice(noticeIdReq)
        .compose(RxSchedulers.ioToMainThread())
        .subscribeWith(new ValueResponseObserver<Object>(view) {
            @Override
            public void onSuccess(Object o) {
                if(getView()!=null){
                    getView().onRecallSuccess();
                }
            }

            @Override
            public void handleFailure(int errorCode, String message, Throwable exception) {
                if(getView()!=null){
                    getView().onRecallFailed(message);
                }
            }
        }));
    }

}
