/*
 * Connects the activity to CampusRepository. Each request runs on the I/O scheduler, delivers its
 * result on the main thread, and reports to the view's matching success or error callback. Each
 * subscription is registered with addDisposable.
 */
package com.hikvision.minerva.classvideo.firstbg;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

public class ClassVideoFirstBgPresenter extends ClassVideoFirstBgContract.ClassVideoFirstBgBasePresenter {

    @Inject
    public ClassVideoFirstBgPresenter(CampusRepository repository) {
        // Stores the injected repository in the inherited service field that both requests use.
        this.service = repository;
    }

    public void loadVideo(String classId){
        addDisposable(service.getApplyVideo(classId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<ApplyVideoBean>(view) {
                    @Override
                    public void onSuccess(ApplyVideoBean video) {
                        // Forwards the bean unchanged, and showApplyVideo treats null or an empty
                        // id as no video.
                        getView().showApplyVideo(video);
                    }

                    @Override
                    public void handleFailure(int code, String s, Throwable e) {
                        // Only the message s reaches the view; code and e are dropped.
                        getView().showLoadError(s);
                    }
                }));
    }

    public void deleteVideo(String videoId) {
        // The delete goes through the repository's approveApply call with the video id. The
        // response is only passed on as Object.
        addDisposable(service.approveApply(videoId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object data) {
                        getView().showDeleteSuccess(data);
                    }

                    @Override
                    public void handleFailure(int code, String s, Throwable e) {
                        getView().showDeleteError(s);
                    }
                }));
    }
}
