/*
 * Sends album edits and deletions to the CampusRepository and reports each outcome to
 * AlbumEditView. Both methods apply RxSchedulers.ioToMainThread() and register the subscription
 * with addDisposable. Their observers forward only the error message on failure.
 */
package com.hikvision.minerva.classphoto.edit;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.classphoto.bean.request.ReviseAlbumReq;

import javax.inject.Inject;

/**
 * 描述：相册编辑
 */

public class AlbumEditPresenter extends AlbumEditContract.AlbumEditPresenterBase {
    @Inject
    public AlbumEditPresenter(CampusRepository repository) {
        service = repository;
    }


    /**
     * Sends the ReviseAlbumReq built by the activity; the response body is discarded and only
     * onUpdateSucceeded or onUpdateFailed reaches the view.
     */
    public void updateAlbum(String albumId, ReviseAlbumReq req) {
        addDisposable(service.reviseAlbum(albumId, req)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(final Object any) {
                        // 执行成功
                        getView().onUpdateSucceeded();
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg, Throwable e) {
                        getView().onUpdateFailed(errMsg);
                    }

                }));
    }

    /**
     * Removes the album by id via service.removeAlbum; success calls onDeleteSucceeded and failure
     * passes the message to onDeleteFailed.
     */
    public void deleteAlbum(String albumId) {
        addDisposable(service.removeAlbum(albumId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(final Object any) {
                        // 执行成功
                        getView().onDeleteSucceeded();
                    }

                    @Override
                    public void handleFailure(int errCode, String errMsg, Throwable e) {
                        getView().onDeleteFailed(errMsg);
                    }

                }));
    }


}
