/*
 * Loads one class's published details through CampusRepository and reports them to the attached
 * view. The request runs on an IO thread and delivers on the main thread, and its subscription is
 * registered through addDisposable.
 */
package com.hikvision.minerva.b_ym_campus.function.classinfo;

import com.hikvision.minerva.b_ym_campus.api.CampusRepository;
import com.hikvision.minerva.b_ym_campus.bean.ClassPublishRes;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

/**
 * 班务编辑
 *
 */
public class ClassInfoPresenter extends ClassInfoContract.ClassInfoBasePresenter {

    @Inject
    public ClassInfoPresenter(CampusRepository campusRepository) {
        // service is the repository field inherited from the base presenter; loadClassInfo depends
        // on it being set here.
        this.service = campusRepository;

    }

    public void loadClassInfo(String classId) {

        // Each call starts an independent request, and nothing cancels an earlier one, so with
        // overlapping calls the last reply to arrive decides what the view shows.
        addDisposable(
                service
                        .getClassPublishResult(classId)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribeWith(new ValueResponseObserver<ClassPublishRes>(view) {
                            @Override
                            public void onSuccess(ClassPublishRes value) {
                                // The view can detach before the reply arrives, so it is checked
                                // for null before the callback.
                                if (getView() != null) {
                                    getView().onClassInfoLoaded(value);
                                }
                            }

                            @Override
                            public void handleFailure(int errorCode, String errorMessage, Throwable e) {
                                if (getView() != null) {
                                    // Only the message text reaches the view; errorCode and the
                                    // throwable are not passed on.
                                    getView().showError(errorMessage);
                                }
                            }
                        }));
    }
}
