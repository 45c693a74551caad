/*
 * Sends batch-delete and album-detail requests through CampusRepository and reports each outcome
 * to BatchEditView. Both methods compose the request with RxSchedulers.ioToMainThread(), subscribe
 * a ValueResponseObserver built on the presenter's view, and register the subscription with
 * addDisposable. Success and failure each map to one view callback.
 */
package com.hikvision.minerva.classphoto.edit.batchedit;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.classphoto.bean.request.BatchDelPicReq;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

import javax.inject.Inject;

public class BatchEditPresenter extends BatchEditContract.BatchEditBasePresenter {

    /**
     * The repository is injected and stored in the inherited service field, which both request
     * methods read.
     */
    @Inject
    public BatchEditPresenter(CampusRepository service) {
        this.service = service;
    }

    /**
     * The response body is ignored, so the view learns only whether the delete succeeded.
     */
    public void deletePics(BatchDelPicReq req){
        addDisposable(service.batchDeletePictures(req)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object response) {
                        getView().onDeleteSucceeded();
                    }

                    // Only the message is forwarded; errorCode and throwable are dropped.
                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable throwable) {
                        getView().onDeleteFailed(errorMessage);
                    }
                }));
    }

    public void loadAlbum(String albumId){
        addDisposable(service.getAlbumDetail(albumId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<AlbumListRes>(view) {
                    @Override
                    public void onSuccess(AlbumListRes response) {
                        getView().onAlbumLoaded(response);
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable throwable) {
                        getView().onLoadFailed(errorMessage);
                    }
                }));
    }
}
