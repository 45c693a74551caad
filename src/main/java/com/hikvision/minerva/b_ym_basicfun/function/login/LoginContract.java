/*
 * Declares the login screen's view, which adds showing a captcha image to the basic login view,
 * and an abstract presenter typed to that view.
 */
package com.hikvision.minerva.b_ym_basicfun.function.login;

import android.graphics.drawable.Drawable;

import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicLoginContract;

/**
 *  @description 登录 contract
 */

public interface LoginContract {

    interface LoginView extends BasicLoginContract.LoginView {

        void showVerificationCode(Drawable drawable);
    }

   abstract class BaseLoginPresenter extends BasicLoginContract.LoginPresenter<LoginView> {

    }


}
