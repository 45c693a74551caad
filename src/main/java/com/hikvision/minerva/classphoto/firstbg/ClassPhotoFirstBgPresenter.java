/*
 * Runs the two network calls of the first-background screen through the injected CampusRepository
 * and reports each result to the view. Both calls work on the io scheduler, deliver on the main
 * thread, and add their subscription to the base presenter's disposables. A success goes to
 * showPhotos or onUploadSuccess; a failure passes only its message to showLoadError or
 * showUploadError.
 */
package com.hikvision.minerva.classphoto.firstbg;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.classphoto.bean.request.ApplyBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class ClassPhotoFirstBgPresenter extends ClassPhotoFirstBgContract.Presenter {
    @Inject public ClassPhotoFirstBgPresenter(CampusRepository repository) {
        // service is a field of the base presenter, and both methods below read it.
        this.service = repository;
    }

    public void loadPhotos(String classId) {
        Disposable disposable = service.listPictures(classId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<List<PicBean>>(view) {
                    @Override public void onSuccess(List<PicBean> photos) {
                        getView().showPhotos(photos);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable throwable) {
                        getView().showLoadError(msg);
                    }
                });
        // Registered with the base presenter so this request can be disposed along with the others
        // it holds.
        addDisposable(disposable);
    }

    public void submitApply(ApplyBean applyBean) {
        Disposable disposable = service.submitApply(applyBean)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onUploadSuccess();
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable throwable) {
                        getView().showUploadError(msg);
                    }
                });
        addDisposable(disposable);
    }
}
