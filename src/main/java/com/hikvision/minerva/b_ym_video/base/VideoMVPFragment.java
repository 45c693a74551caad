/*
 * Fragment base for video screens, typed with Object as its component and AppComponent as its app
 * component; it adds no members.
 */
package com.hikvision.minerva.b_ym_video.base;

import com.hikvision.minerva.b_ym_video.di.AppComponent;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPFragment;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;

public abstract class VideoMVPFragment<P extends BasePresenter>
        extends BaseMVPFragment<P, Object, AppComponent> {

}
