/*
 * Groups the back-play presenter and view interfaces; both only extend the base interfaces and add
 * no methods of their own.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.backplay;

import com.hikvision.minerva.b_ym_video.function.videoplay.backplay.base.BasePresenter;
import com.hikvision.minerva.b_ym_video.function.videoplay.backplay.base.BaseView;

public class BackPlayContract {

    interface Presenter extends BasePresenter {

    }

    interface View2 extends BaseView {

    }
}
