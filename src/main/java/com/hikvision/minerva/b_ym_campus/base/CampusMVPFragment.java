/*
 * Fragment base for campus screens; it declares no members and only fixes the generic slots, with
 * Object where activities pass CampusActivityComponent.
 */
package com.hikvision.minerva.b_ym_campus.base;

import com.hikvision.minerva.b_ym_campus.component.AppComponent;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPFragment;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;

public abstract class CampusMVPFragment<P extends BasePresenter> extends BaseMVPFragment<P, Object, AppComponent > {

}
