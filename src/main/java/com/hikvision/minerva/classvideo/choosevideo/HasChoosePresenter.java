/*
 * Sends the publish request for one video id through CampusRepository and forwards success or the
 * failure message to the view.
 */
package com.hikvision.minerva.classvideo.choosevideo;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

public class HasChoosePresenter extends HasChooseContract.HasChoosePresenterBase {

    @Inject
    public HasChoosePresenter(CampusRepository service) {
        this.service = service;
    }

    public void publishVideo(String videoId) {
        // The repository call is cancelApply. Its reply is moved between threads by ioToMainThread
        // and tracked through addDisposable.
        addDisposable(service.cancelApply(videoId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new ValueResponseObserver<Object>(view) {
                    @Override
                    public void onSuccess(Object result) {
                        // HasChooseActivity handles this by returning RESULT_OK and finishing.
                        getView().onPublishSuccess(result);
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMessage, Throwable throwable) {
                        // Only the error message is forwarded; the code and throwable are not.
                        getView().onPublishError(errorMessage);
                    }
                }));
    }
}
