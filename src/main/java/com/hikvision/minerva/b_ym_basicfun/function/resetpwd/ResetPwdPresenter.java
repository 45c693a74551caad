/*
 * Sends a reset-password request to the repository. It chains the LoginHelper transformer, built
 * from the phone number and new encrypted password, and delivers the result to the view through a
 * LoginSubscriber. The subscription is registered with addDisposable, so the base presenter can
 * cancel it.
 */
package com.hikvision.minerva.b_ym_basicfun.function.resetpwd;

import com.hikvision.minerva.b_ym_basicfun.function.login.LoginHelper;
import com.hikvision.minerva.b_ym_basicfun.function.login.LoginSubscriber;
import com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request.RetrievePwdRequestBody;
import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;

import javax.inject.Inject;

/**
 * 重设密码的控制类
 */

public class ResetPwdPresenter extends ResetPwdContract.ResetPwdBasePresenter {

    @Inject
    public ResetPwdPresenter(BasicRepository repository) {
        // repository is a field inherited from the base presenter and is filled here by
        // constructor injection.
        this.repository = repository;
    }

    public void resetPassword(RetrievePwdRequestBody requestbody) {
        LoginSubscriber loginDisposable = repository.retrievePassword(requestbody)
                .compose(LoginHelper.loginTransformer(repository, requestbody.getPhoneNumber(), requestbody.getNewPassword()))
                .subscribeWith(new LoginSubscriber(view, requestbody.getNewPassword()));
        // Registering the subscription lets it be disposed together with the presenter's other
        // work instead of outliving the view.
        addDisposable(loginDisposable);
    }

}
