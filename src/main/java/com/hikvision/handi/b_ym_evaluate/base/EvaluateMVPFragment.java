/*
 * Base fragment for this module's MVP screens, typed with the module's AppComponent and no
 * activity component type.
 */
package com.hikvision.handi.b_ym_evaluate.base;

import com.hikvision.handi.b_ym_evaluate.di.component.AppComponent;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPFragment;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;

public abstract class EvaluateMVPFragment<P extends BasePresenter> extends BaseMVPFragment<P, Object, AppComponent>{


}
