/*
 * Fetches the full tenant list from the repository and reports it to the view in one callback. The
 * subscription is registered through addDisposable.
 */
package com.hikvision.minerva.b_ym_basicfun.function.chooseschool;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;

import java.util.List;

import javax.inject.Inject;

/**
 * 用来选择校区的时候使用的 presenter
 */
public class ChooseSchoolPresenter extends ChooseSchoolContract.ChooseSchoolBasePresenter {

    @Inject
    public ChooseSchoolPresenter(BasicRepository repository) {
        // Stored in the repository field of the base presenter, which loadTenants reads.
        this.repository = repository;//使用 basicFun 的 Repository
    }

    /***
     * 获取机构列表，使用 basicfun 的 repository
     **/
    public void loadTenants() {
        addDisposable(repository.getTenants()
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<List<TenantsResponseBody>>(view) {
                    @Override
                    public void onSuccess(List<TenantsResponseBody> responseBodies) {
                        // Both a null and an empty response are reported as a failure with a null
                        // list, so the activity clears its rows.
                        if (responseBodies == null || responseBodies.size() == 0) {
                            ChooseSchoolPresenter.this.view.onTenantsLoaded(false, null);
                        } else {
                            ChooseSchoolPresenter.this.view.onTenantsLoaded(true, responseBodies);
                        }
                    }
                }));
    }
}
