/*
 * Defines the login presenter shared by login screens: login sends the agreement acceptance
 * through the repository, continues with the login transformer built from the same user name and
 * password, and reports the outcome to the view through a login subscriber. The subscription is
 * kept through addDisposable rather than dropped.
 */
package com.hikvision.minerva.b_ym_basicfun.function.basic;

import io.reactivex.disposables.Disposable;

import com.hikvision.minerva.b_ym_basicfun.base.BasicPresenter;
import com.hikvision.minerva.b_ym_basicfun.function.login.LoginHelper;
import com.hikvision.minerva.b_ym_basicfun.function.login.LoginSubscriber;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.request.LoginUserAgreementRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

public interface BasicLoginContract {
    abstract class LoginPresenter<V extends LoginView> extends BasicPresenter<V> {

        /**
         * 操作：登录
         * 处理数据来源，并通过view回调数据
         *
         * @param body
         */
        public void login(LoginUserAgreementRequestBody body) {
            Disposable disposable = repository.acceptLoginAgreement(body)
                    .compose(LoginHelper.loginTransformer(repository, body.getUserName(), body.getPassword()))
                    .subscribeWith(new LoginSubscriber(view, body.getPassword()));
            addDisposable(disposable);
        }
    }

    interface LoginView extends MvpView {
    }
}
