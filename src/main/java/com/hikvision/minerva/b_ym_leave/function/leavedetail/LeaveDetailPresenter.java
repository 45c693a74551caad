/*
 * Loads a single leave record and deletes a leave through LeaveRepository, forwarding each result
 * to the detail view. Both requests use the same chain: switch threads with ioToMainThread,
 * subscribe with an observer bound to the view, and register the subscription with addDisposable.
 * A successful load calls showLeaveDetail; a delete reports true on success and false after the
 * base failure handling.
 */
package com.hikvision.minerva.b_ym_leave.function.leavedetail;

import com.hikvision.minerva.b_ym_leave.data.LeaveRepository;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.bean.response.LeaveDetailResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.BodyResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

public class LeaveDetailPresenter extends LeaveDetailContract.LeaveDetailBasePresenter {

    @Inject
    public LeaveDetailPresenter(LeaveRepository repository) {
        // The repository field is declared in the base presenter; both requests read it.
        this.repository = repository;
    }


    /**
     * 加载请假详情
     */
    public void loadLeaveDetail(String leaveId) {
        // Registering the subscription lets the base presenter keep track of it alongside any
        // others.
        addDisposable(repository
                .getLeaveDetail(leaveId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<LeaveDetailResponseBody>(view) {
                    @Override
                    public void onSuccess(LeaveDetailResponseBody data) {
                        // The view receives the record, which it also keeps as the source for its
                        // edit and delete actions.
                        getView().showLeaveDetail(data);
                    }
                }));
    }
    /**
     * 删除未开始的请假
     */
    public void deleteLeave(String leaveId) {
        addDisposable(repository
                .revokeLeave(leaveId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new BodyResponseObserver(view) {
                    @Override
                    public void onSuccess() {//删除成功 提醒
                        getView().showDeleteResult(true);
                    }

                    @Override
                    public void handleFailure(int errorCode, String message, Throwable e) {
                        // Base failure handling runs first, then the view is told the delete
                        // failed so it stays on the page.
                        super.handleFailure(errorCode, message, e);
                        getView().showDeleteResult(false);
                    }
                }));
    }
}
