/*
 * Empty MVP contract for the about screen: neither the view nor the presenter adds members to its
 * base type.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.about;

import com.hikvision.minerva.b_ym_basicfun.base.BasicPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface AboutContract {
    interface AboutView extends MvpView {

    }

    abstract class AboutPresenter extends BasicPresenter<AboutView> {

    }


}
