/*
 * Runs the class-duty screen's requests. Each method makes one call on the injected dataManager,
 * composes it with RxSchedulers.ioToMainThread(), subscribes an observer that passes the result to
 * one view callback, and registers the subscription with addDisposable. The query bodies are
 * flattened with ObjectToMap.toMap before the call. The update body is passed as an object. Of the
 * four methods, only loadSemesters overrides the failure path, so the view learns of a failed
 * semester load as a null list.
 */
package com.hikvision.handi.b_ym_duty.function.classduty;

import com.hikvision.handi.b_ym_duty.datasource.DutyDataManager;
import com.hikvision.handi.b_ym_duty.function.choosesudent.bean.requset.ModClassDutyResquestBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.requset.ClassDutyRequsetBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.requset.SemesterResqusetBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassDutyResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_duty.function.classduty.bean.response.SemesterResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.BodyResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * desp: 班干部Presenter实现
 */

public class ClassDutyPresenter extends ClassDutyContract.ClassDutyPresenterBase {

    @Inject
    public ClassDutyPresenter(DutyDataManager dataManager) {
        // dataManager is not declared in this class. Assigning it in the injected constructor
        // makes it available to every load method.
        this.dataManager = dataManager;
    }

    @Override
    public void loadClassList() {
        addDisposable(dataManager.getClassList().compose(RxSchedulers.ioToMainThread()).subscribeWith(new DataResponseObserver<List<ClassResponseBody>>(view) {
            @Override
            public void onSuccess(List<ClassResponseBody> data) {
                getView().onClassesLoaded(data);
            }
        }));
    }

    @Override
    public void loadClassDuty(ClassDutyRequsetBody requsetBody) {
        // handleFailure is not overridden here, so a failed duty load gets DataResponseObserver's
        // default handling and onDutyLoaded is not called.
        addDisposable(dataManager.getClassDuty(ObjectToMap.toMap(requsetBody)).compose(RxSchedulers.ioToMainThread()).subscribeWith(new DataResponseObserver<ClassDutyResponseBody>(view) {
            @Override
            public void onSuccess(ClassDutyResponseBody data) {
                getView().onDutyLoaded(data);
            }
        }));
    }


    @Override
    public void modifyClassDuty(ModClassDutyResquestBody requestBody) {
        // BodyResponseObserver's onSuccess takes no argument, so the view learns only that the
        // update succeeded, through onPublishSuccess.
        addDisposable(dataManager.updateClassDuty(requestBody).compose(RxSchedulers.ioToMainThread()).subscribeWith(new BodyResponseObserver(view) {
            @Override
            public void onSuccess() {
                getView().onPublishSuccess();
            }
        }));
    }

    @Override
    public void loadSemesters(SemesterResqusetBody requsetBody) {
        addDisposable(dataManager.getSemesters(ObjectToMap.toMap(requsetBody)).compose(RxSchedulers.ioToMainThread()).subscribeWith(new DataResponseObserver<List<SemesterResponseBody>>(view) {
            @Override
            public void onSuccess(List<SemesterResponseBody> data) {
                getView().onSemestersLoaded(data);
            }

            // The base handleFailure is not called. The view still gets onSemestersLoaded, but
            // with null, so it must treat null as "no semesters" rather than wait for data.
            @Override
            public void handleFailure(int code, String text, Throwable error) {
                getView().onSemestersLoaded(null);
            }
        }));
    }
}
