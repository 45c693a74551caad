/*
 * Base presenter for duty screens; subclasses reach duty data through the protected dataManager
 * field.
 */
package com.hikvision.handi.b_ym_duty.base;

import com.hikvision.handi.b_ym_duty.datasource.DutyDataManager;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public class DutyPresenter<V extends MvpView> extends BasePresenter<V> {


    protected DutyDataManager dataManager;

}
