/*
 * Fetches the class list and paged leave lists from LeaveRepository on an IO thread and hands the
 * results to the view on the main thread. Each subscription is registered through addDisposable. A
 * failed leave-list request still reaches the view, as showLeaveList(false, null), so the screen
 * can leave its loading state.
 */
package com.hikvision.minerva.b_ym_leave.function.leavemanage;

import com.hikvision.minerva.b_ym_common.function.leave.bean.request.LeaveManageRequestBody;
import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_leave.data.LeaveRepository;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.ClassResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.PageResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.ObjectToMap;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * @Description:请假信息管理presenter
 */
public class LeaveManagePresenter extends
        LeaveManageContract.LeaveManageBasePresenter {

    @Inject
    public LeaveManagePresenter(LeaveRepository homeRepository) {
        // Stores the repository that both load methods read.
        this.repository = homeRepository;
    }

    public void loadClasses(){
        // A class-list failure never calls showClasses, so the filter menus are not built.
        addDisposable(repository.getClassList().compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<List<ClassResponseBody>>(view) {

                    @Override
                    public void onSuccess(
                            List<ClassResponseBody> classes) {
                        LeaveManagePresenter.this.view.showClasses(classes);
                    }
                }));
    }

    public void loadLeaveList(LeaveManageRequestBody requestBody) {
        // ObjectToMap turns the request body's fields into the parameter map the repository
        // expects.
        addDisposable(repository.getLeaveList(
                ObjectToMap.toMap(requestBody))
                .compose(RxSchedulers.ioToMainThread()).subscribeWith(
                        new PageResponseObserver<HikPageResponseBody<LeaveManageResponseRowBody>>(view) {

                            @Override
                            public void onSuccess(
                                    HikPageResponseBody<LeaveManageResponseRowBody> leaveData) {
                                LeaveManagePresenter.this.view.showLeaveList(true, leaveData);
                            }

                            @Override
                            public void handleFailure(int errorCode, String errorMsg,
                                    Throwable t) {
                                super.handleFailure(errorCode, errorMsg, t);
                                // Runs after the observer's own failure handling; passing null
                                // lets the view's failure branch clear the list.
                                LeaveManagePresenter.this.view.showLeaveList(false, null);
                            }
                        }));
    }
}
