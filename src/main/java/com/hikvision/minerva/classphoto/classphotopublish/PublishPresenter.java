/*
 * Runs the network calls behind the album publish screen: fetching one album's details, sending an
 * update-to-publish request, and removing by album id. Each call goes through the CampusRepository
 * held in service and applies RxSchedulers.ioToMainThread(). The subscription is registered with
 * addDisposable, so the base presenter keeps hold of it. Each ValueResponseObserver routes success
 * and failure to one PublishView callback, passing on only the error message; the error code and
 * exception are not used.
 */
package com.hikvision.minerva.classphoto.classphotopublish;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.classphoto.bean.request.UpdateToPublishReq;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

import javax.inject.Inject;

/**
 * 描述：相册发布
 */

public class PublishPresenter extends PublishContract.PublishPresenterBase {


    /**
     * The injected repository goes into the inherited service field, which every request method
     * below reads.
     */
    @Inject
    public PublishPresenter(CampusRepository repository) {
        service = repository;
    }


    /**
     * Fetches the album by id and hands the AlbumListRes to onAlbumLoaded, or the message to
     * onLoadFailed.
     */
    public void loadAlbum(String albumId) {
        addDisposable(service.getAlbumDetail(albumId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<AlbumListRes>(view) {
                    @Override
                    public void onSuccess(final AlbumListRes newsListBeen) {
                        // 执行成功
                        getView().onAlbumLoaded(newsListBeen);//这里拿到了加载的数据
                    }

                    @Override
                    public void handleFailure(int errCode,String errMsg,Throwable e){
                        getView().onLoadFailed(errMsg);
                    }

                }));

    }

    /**
     * Sends req for albumId; the response body is ignored and only success or failure reaches the
     * view.
     */
    public void updateAlbum(String albumId,UpdateToPublishReq req) {
        addDisposable(service.updateToPublish(albumId,req)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(final Object any) {
                        // 执行成功
                        getView().onUpdateSucceeded();
                    }

                    @Override
                    public void handleFailure(int errCode,String errMsg,Throwable e){
                        getView().onUpdateFailed(errMsg);
                    }

                }));
    }

    /**
     * Calls service.removeApplyVideo with the album id and reports through the view's delete
     * callbacks.
     */
    public void deleteAlbum(String albumId) {
        addDisposable(service.removeApplyVideo(albumId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(final Object any) {
                        // 执行成功
                        getView().onDeleteSucceeded();
                    }

                    @Override
                    public void handleFailure(int errCode,String errMsg,Throwable e){
                        getView().onDeleteFailed(errMsg);
                    }

                }));
    }



}
