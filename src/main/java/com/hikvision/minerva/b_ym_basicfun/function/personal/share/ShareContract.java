/*
 * Declares the view and abstract presenter pair for the share screen. Both are empty, so the
 * screen relies on the MVP base types alone.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.share;

import com.hikvision.minerva.b_ym_basicfun.base.BasicPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface ShareContract {

    interface ShareView extends MvpView {

    }

    abstract class BaseSharePresenter extends BasicPresenter<ShareView> {

    }

}
