/*
 * Fragment base for face screens that fixes the component types to Object and AppComponent and
 * adds no behaviour.
 */
package com.hikvision.minerva.b_ym_face.base;

import com.hikvision.minerva.b_ym_face.di.component.AppComponent;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPFragment;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;

public abstract class FaceMVPFragment<P extends BasePresenter> extends BaseMVPFragment<P,Object, AppComponent> {

}
