/*
 * Connects the reset-password screen to the shared login contract: its view reuses the login view
 * interface unchanged, and the presenter base fixes its view type to ResetPwdView.
 */
package com.hikvision.minerva.b_ym_basicfun.function.resetpwd;

import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicLoginContract;

/**
 * 重设密码的Contract类，定义View和Presenter的接口
 */

public interface ResetPwdContract {

    interface ResetPwdView extends BasicLoginContract.LoginView {

    }

    abstract class ResetPwdBasePresenter extends BasicLoginContract.LoginPresenter<ResetPwdView> {

    }

}
