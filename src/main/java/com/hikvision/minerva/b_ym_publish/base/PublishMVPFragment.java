/*
 * Binds the base MVP fragment to the publish app component type, with Object as the
 * activity-component type, and adds no members.
 */
package com.hikvision.minerva.b_ym_publish.base;

import com.hikvision.minerva.b_ym_publish.component.PublishAppComponent;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPFragment;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;

public abstract class PublishMVPFragment<P extends BasePresenter> extends
        BaseMVPFragment<P, Object, PublishAppComponent> {
}
