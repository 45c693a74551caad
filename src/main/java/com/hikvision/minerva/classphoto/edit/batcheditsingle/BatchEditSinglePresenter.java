/*
 * Sends rename and delete requests for a single picture through CampusRepository and reports each
 * result to BatchEditSingleView. Each method composes the request with
 * RxSchedulers.ioToMainThread(), subscribes a ValueResponseObserver built on the presenter's view,
 * and registers it with addDisposable.
 */
package com.hikvision.minerva.classphoto.edit.batcheditsingle;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.classphoto.bean.request.BatchDelPicReq;
import com.hikvision.minerva.classphoto.bean.request.UpdatePicReq;

import javax.inject.Inject;

public class BatchEditSinglePresenter extends BatchEditSingleContract.BatchEditSingleBasePresenter {

    @Inject
    public BatchEditSinglePresenter(CampusRepository service) {
        this.service = service;
    }

    /**
     * The response body is not read; a success only tells the view to apply the new name, which it
     * already holds.
     */
    public void renamePic(UpdatePicReq req){
        addDisposable(service.updatePicture(req)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object response) {
                        getView().onRenameSucceeded();
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable throwable) {
                        getView().onRenameFailed(errorMessage);
                    }
                }));
    }

    /**
     * Uses the batch-delete endpoint; deleteCurrentPic passes a request whose id list holds one
     * picture.
     */
    public void deletePic(BatchDelPicReq req){
        addDisposable(service.batchDeletePictures(req)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object response) {
                        getView().onDeleteSucceeded();
                    }

                    // Only the error message is passed on; the code and throwable are dropped.
                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable throwable) {
                        getView().onDeleteFailed(errorMessage);
                    }
                }));
    }
}
