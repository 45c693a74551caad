/*
 * Sends new-leave, edit-leave and work-rest-info requests through the repository and turns each
 * success into one IView callback. Each call is composed with RxSchedulers.ioToMainThread and
 * registered through addDisposable. Nothing is returned to the caller, so results reach the screen
 * only through the view.
 */
package com.hikvision.minerva.b_ym_leave.function.newleave;

import com.hikvision.minerva.b_ym_leave.function.newleave.bean.request.EditLeaveRequestBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.request.NewLeaveRequestBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.request.WorkResInfoRequsetBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.response.EditLeaveResponseBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.response.WorkRestInfoResponsetBody;
import com.hikvision.minerva.b_ym_leave.data.LeaveRepository;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.BodyResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

public class NewLeavePresenter extends NewLeaveContract.Presenter {
    @Inject
    public NewLeavePresenter(LeaveRepository repository) {
        // repository is a field inherited from the presenter base, not declared in this class.
        this.repository = repository;
    }

    public void submitLeave(NewLeaveRequestBody body) {
        addDisposable(repository.submitLeave(body).compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new BodyResponseObserver(view) {
            // Only success is handled here; a failure goes to BodyResponseObserver's own handling,
            // and the view gets no onLeaveCreated.
            @Override
            public void onSuccess() {
                NewLeavePresenter.this.view.onLeaveCreated();
            }
        }));
    }

    public void editLeave(String leaveId, EditLeaveRequestBody body) {
        // The leave id is passed as a separate argument alongside the edit body.
        addDisposable(repository.editLeave(leaveId, body).compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new BodyResponseObserver<EditLeaveResponseBody>(view) {
            @Override
            public void onSuccess() {
                NewLeavePresenter.this.view.onLeaveEdited();
            }
        }));
    }

    public void getWorkRestInfo(WorkResInfoRequsetBody body) {
        // ObjectToMap flattens the request body into a map before it is sent.
        addDisposable(repository.getWorkRestInfo(ObjectToMap.toMap(body)).compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<WorkRestInfoResponsetBody>(view) {
            @Override
            public void onSuccess(WorkRestInfoResponsetBody result) {
                NewLeavePresenter.this.view.onWorkRestInfoLoaded(result);
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first; then the view's onWorkRestInfoFailed is
                // called.
                super.onError(e);
                NewLeavePresenter.this.view.onWorkRestInfoFailed();
            }
        }));
    }
}
