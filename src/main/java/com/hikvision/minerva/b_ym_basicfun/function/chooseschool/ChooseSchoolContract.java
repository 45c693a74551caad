/*
 * Defines the MVP link for the tenant picker: one callback reporting a load, and the base
 * presenter type whose view is that callback.
 */
package com.hikvision.minerva.b_ym_basicfun.function.chooseschool;

import com.hikvision.minerva.b_ym_basicfun.base.BasicPresenter;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

import java.util.List;

/***
 *  机构的mvp契约类
 *
 **/
public interface ChooseSchoolContract {

    interface ChooseSchoolView extends MvpView {
        /**
         * When success is false the list may be null.
         */
        void onTenantsLoaded(boolean success, List<TenantsResponseBody> tenants);

    }

    public abstract class ChooseSchoolBasePresenter extends BasicPresenter<ChooseSchoolView> {

    }
}
