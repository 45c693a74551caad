/*
 * Makes two album requests through the injected CampusRepository: listing a class's albums and
 * creating an album. Each request runs on an IO thread and delivers its result on the main thread.
 * Each subscription is registered through addDisposable. Results and errors are passed back to
 * ClassPhotoView callbacks.
 */
package com.hikvision.minerva.classphoto;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.classphoto.bean.request.AddClassAlbumRequest;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;

import java.util.List;

import javax.inject.Inject;

/**
 * 班级相册
 */

public class ClassPhotoPresenter extends ClassPhotoContract.ClassPhotoBasePresenter {

    @Inject
    public ClassPhotoPresenter(CampusRepository repository) {
        // service is declared in the base presenter. It is set here from the injected repository
        // before any request method runs.
        service = repository;
    }

    // 班级 相册 列表
    public void loadAlbums(String classId) {
        // addDisposable keeps the subscription so the base presenter can dispose it.
        // ioToMainThread makes the view callbacks run on the main thread.
        addDisposable(service.listAlbums(classId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<List<AlbumListRes>>(view) {
                    @Override
                    public void onSuccess(List<AlbumListRes> response) {
                        getView().showAlbums(response);
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg, Throwable e) {
                        // A failed load goes to showError, which also stops the screen's refresh
                        // indicator.
                        view.showError(errorMsg);
                    }
                }));
    }

    // 新建 相册
    public void addAlbum(AddClassAlbumRequest request){
        addDisposable(service.addClassAlbum(request)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<String>(view) {
                    @Override
                    public void onSuccess(String response) {
                        // The response string is the new album's id. It drives the next step on
                        // the screen: opening the picker.
                        getView().onAlbumCreated(response);
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg, Throwable e) {
                        // A failed create only shows the message through showMessage, so the
                        // screen's creation chain stops here.
                        view.showMessage(errorMsg);
                    }
                }));
    }
}
