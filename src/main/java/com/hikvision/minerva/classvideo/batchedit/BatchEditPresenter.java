/*
 * Makes two network calls through the repository, for the list and for the delete. Each runs
 * through ioToMainThread, so the view callbacks happen on the main thread, and each subscription
 * is registered with addDisposable. Success and failure are each mapped to one view method. Only
 * the failure message is passed on; the error code and exception are dropped.
 */
package com.hikvision.minerva.classvideo.batchedit;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.b_ym_campus.bean.req.BatchDelVideoReq;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

public class BatchEditPresenter extends BatchEditContract.BatchEditBasePresenter {

    @Inject
    public BatchEditPresenter(CampusRepository repository) {
        // service is a field inherited from the presenter base; both request methods use it.
        this.service = repository;
    }

    public void searchVideos(String classId) {
        // The second argument is null, and the unfiltered list goes to the view, which does the
        // status filtering.
        addDisposable(service.listApplyVideos(classId, null)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<List<ApplyVideoBean>>(view) {
                    @Override
                    public void onSuccess(List<ApplyVideoBean> videoBeans) {
                        getView().showVideos(videoBeans);
                    }

                    @Override
                    public void handleFailure(final int errorCode, final String errorMessage, Throwable e) {
                        // Only the message reaches the view.
                        getView().showLoadError(errorMessage);
                    }
                })
        );
    }

    public void deleteVideos(BatchDelVideoReq body) {
        // The response body is not used; getting any success result is enough to report the delete
        // as done.
        addDisposable(service.batchDeleteVideos(body)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        getView().onDeleteSuccess();
                    }

                    @Override
                    public void handleFailure(final int errorCode, final String errorMessage, Throwable e) {
                        getView().onDeleteError(errorMessage);
                    }
                })
        );
    }
}
