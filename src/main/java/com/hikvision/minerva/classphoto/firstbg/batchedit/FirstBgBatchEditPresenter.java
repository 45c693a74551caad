/*
 * Sends the batch-delete request through the injected CampusRepository on the io scheduler and
 * reports the outcome on the main thread. Success calls onDeleteSuccess, and failure passes only
 * the message to showDeleteError. The subscription is added to the base presenter's disposables.
 */
package com.hikvision.minerva.classphoto.firstbg.batchedit;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.classphoto.bean.request.DelApplyPicReq;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FirstBgBatchEditPresenter extends FirstBgBatchEditContract.Presenter {

    @Inject public FirstBgBatchEditPresenter(CampusRepository repository) {
        this.service = repository;
    }

    /**
     * Returns at once; the view learns the result only through the callbacks below.
     */
    public void deletePics(DelApplyPicReq delApplyPicReq) {
        Disposable disposable = service.deleteApplyPicture(delApplyPicReq)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onDeleteSuccess();
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable throwable) {
                        getView().showDeleteError(msg);
                    }
                });
        addDisposable(disposable);
    }
}
