/*
 * Pairs an empty MVP view interface with an abstract presenter typed to that view.
 */
package com.hikvision.minerva.b_ym_video.function.video;

import com.hikvision.minerva.b_ym_video.base.VideoBasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface VideoContract {
    interface View2 extends MvpView {

    }

    abstract class Presenter extends VideoBasePresenter<View2> {

    }
}
