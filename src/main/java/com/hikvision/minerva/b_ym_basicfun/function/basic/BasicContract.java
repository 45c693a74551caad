/*
 * Pairs the basic screen's presenter and view types; neither adds anything to its base type.
 */
package com.hikvision.minerva.b_ym_basicfun.function.basic;

import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface BasicContract {

    class BasicPresenter extends com.hikvision.minerva.b_ym_basicfun.base.BasicPresenter<BasicView> {
    }

    interface BasicView extends MvpView {
    }
}
