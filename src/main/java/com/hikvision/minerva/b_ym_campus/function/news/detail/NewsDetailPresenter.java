package com.hikvision.minerva.b_ym_campus.function.news.detail;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.PublishNewsBody;
import com.hikvision.minerva.b_ym_campus.bean.req.PublicityIdReq;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Each method sends one CampusRepository request and moves delivery to the main thread with
 * RxSchedulers.ioToMainThread. A ValueResponseObserver then routes success or failure to the
 * matching NewsDetailView callback. Each subscription is registered with addDisposable, so the
 * base presenter can dispose of pending work. The service and view fields used here are inherited,
 * and view must be attached before a request is made.
 */
public class NewsDetailPresenter extends NewsDetailContract.BaseNewsDetailPresenter {

    @Inject
    public NewsDetailPresenter(CampusRepository service) {
        // Stores the repository in the inherited field that all three request methods use.
        this.service = service;
    }


    public void loadDetail(String newsId) {
        Disposable disposable = service.getPublishNewsDetail(newsId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<PublishNewsBody>(view) {
                    @Override
                    public void onSuccess(PublishNewsBody bean) {
                        getView().showNewsDetail(bean);
                    }

                    @Override
                    public void handleFailure(int errorCode, String msg, Throwable e) {
                        // Only the message reaches the screen; the error code and throwable are
                        // dropped.
                        getView().showError(msg);
                    }
                });
        addDisposable(disposable);
    }

    public void undoPublicity(String id) {
        // Wraps the bare id into the request body that approvePublicity takes. On success the
        // screen shows the saved-to-drafts message and closes.
        PublicityIdReq req = new PublicityIdReq();
        req.setPublicityId(id);
        Disposable disposable = service.approvePublicity(req)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object body) {
                        getView().onUndoSuccess(body);
                    }

                    @Override
                    public void handleFailure(int errorCode, String msg, Throwable e) {
                        getView().onUndoFailed(msg);
                    }
                });
        addDisposable(disposable);
    }

    public void publishPublicity(PublicityIdReq req) {
        // Unlike undoPublicity, this method expects the caller to have already built the request
        // with the id set.
        Disposable disposable = service.restorePublicity(req)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object body) {
                        getView().onPublishSuccess(body);
                    }

                    @Override
                    public void handleFailure(int errorCode, String msg, Throwable e) {
                        getView().onPublishFailed(msg);
                    }
                });
        addDisposable(disposable);
    }
}
