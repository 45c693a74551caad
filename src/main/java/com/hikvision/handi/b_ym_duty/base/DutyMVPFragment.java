/*
 * Base fragment for duty screens, typed to the app component with no fragment-level component
 * (Object).
 */
package com.hikvision.handi.b_ym_duty.base;

import com.hikvision.handi.b_ym_duty.injection.component.AppComponent;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPFragment;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;

public abstract class DutyMVPFragment<P extends BasePresenter> extends BaseMVPFragment<P, Object, AppComponent> {

}
