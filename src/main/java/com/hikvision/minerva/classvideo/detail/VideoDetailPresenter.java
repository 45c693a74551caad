/*
 * Sends the detail screen's requests to CampusRepository and reports each outcome to the view.
 * Every method follows one pattern: build the repository call, apply RxSchedulers.ioToMainThread,
 * subscribe a ValueResponseObserver built with the view, and register the subscription with
 * addDisposable. On success the matching view callback gets the result. On failure only the
 * message string is passed on; the numeric code and the throwable are dropped. The service and
 * view fields come from the base presenter.
 */
package com.hikvision.minerva.classvideo.detail;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.ApplyVideoBean;
import com.hikvision.minerva.b_ym_campus.bean.req.EditVideoInfoReq;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

public class VideoDetailPresenter extends VideoDetailContract.VideoDetailBasePresenter {
    @Inject
    public VideoDetailPresenter(CampusRepository campusRepository) {
        this.service = campusRepository;
    }

    /**
     * Wraps only the new name in an EditVideoInfoReq and sends it with the id; the activity keeps
     * the name itself, since onEditSuccess does not read the response.
     */
    public void updateVideoName(String videoId, String videoName) {
        EditVideoInfoReq editVideoInfoReq = new EditVideoInfoReq();
        editVideoInfoReq.setVideoName(videoName);
        addDisposable(service.editVideoInfo(videoId, editVideoInfoReq).
                compose(RxSchedulers.ioToMainThread()).
                subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onEditSuccess(o);
                    }

                    @Override
                    public void handleFailure(int i, String s, Throwable throwable) {
                        getView().onEditFailed(s);
                    }
                }));
    }

    /**
     * Fetches the video's current state; the result replaces the activity's bean and triggers a
     * full rebind.
     */
    public void loadVideo(String videoId) {
        addDisposable(service.getApplyVideoStatus(videoId).
                compose(RxSchedulers.ioToMainThread()).
                subscribeWith(new ValueResponseObserver<ApplyVideoBean>(view) {
                    @Override
                    public void onSuccess(ApplyVideoBean o) {
                        getView().onVideoLoaded(o);
                    }

                    @Override
                    public void handleFailure(int i, String s, Throwable throwable) {
                        getView().onLoadFailed(s);
                    }
                }));
    }

    /**
     * Publishes through finishApply; onPublishSuccess receives the response but does not read it.
     */
    public void publishVideo(String videoId) {
        addDisposable(service.finishApply(videoId).
                compose(RxSchedulers.ioToMainThread()).
                subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onPublishSuccess(o);
                    }

                    @Override
                    public void handleFailure(int i, String s, Throwable throwable) {
                        getView().onPublishFailed(s);
                    }
                }));
    }

    /**
     * Withdraws through rejectApply; on success the activity closes.
     */
    public void cancelPublish(String videoId) {
        addDisposable(service.rejectApply(videoId).
                compose(RxSchedulers.ioToMainThread()).
                subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object o) {
                        getView().onCancelSuccess(o);
                    }

                    @Override
                    public void handleFailure(int i, String s, Throwable throwable) {
                        getView().onCancelFailed(s);
                    }
                }));
    }

    /**
     * Unlike the other requests, the success result is dropped, because onDeleteSuccess takes no
     * argument.
     */
    public void deleteVideo(String videoId) {
        addDisposable(service.deleteVideoById(videoId).
                compose(RxSchedulers.ioToMainThread()).subscribeWith(new ValueResponseObserver<Object>(view) {

            @Override
            public void onSuccess(Object o) {
                getView().onDeleteSuccess();
            }

            @Override
            public void handleFailure(int i, String s, Throwable throwable) {
                getView().onDeleteFailed(s);
            }
        }));
    }
}
