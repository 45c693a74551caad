/*
 * Presenter that turns the phone verification steps into repository calls and reports the results
 * to the PhoneView. Each request is registered with addDisposable. The existence check, code
 * sending and validation are composed with RxSchedulers.ioToMainThread. Bind-and-reset is composed
 * with LoginHelper.loginTransformer instead and ends in a LoginSubscriber.
 */
package com.hikvision.minerva.b_ym_basicfun.function.phone;

import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.b_ym_basicfun.function.login.LoginHelper;
import com.hikvision.minerva.b_ym_basicfun.function.login.LoginSubscriber;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.response.PhoneIsExistResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request.FirstBindPhoneAndResetPwdRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request.ValidMessageCodeRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request.VerificationCodeRequestBody;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.BodyResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.DataResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.util.RxSchedulers;

import javax.inject.Inject;

/**
 * 类描述：短信验证匹对处理
 */

public class PhonePresenter extends PhoneContract.BasePhonePresenter {
    @Inject
    public PhonePresenter(BasicRepository repository) {
        this.repository = repository;
    }

    /**
     * 检查输入手机号码是否已被使用
     */
    public void checkPhoneExist(VerificationCodeRequestBody verificationCodeRequestBody) {
        // Success forwards the body as is. Failure becomes onCodeError without calling the base
        // handleFailure, unlike sendVerificationCode.
        addDisposable(repository.checkPhoneIsExist(verificationCodeRequestBody)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new DataResponseObserver<PhoneIsExistResponseBody>(view) {
                    @Override
                    public void onSuccess(PhoneIsExistResponseBody data) {
                        PhonePresenter.this.view.onPhoneExistResult(data);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable e) {
                        PhonePresenter.this.view.onCodeError();
                    }
                })
        );
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(VerificationCodeRequestBody verificationCodeRequestBody) {
        addDisposable(repository.sendVerificationCode(verificationCodeRequestBody)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new BodyResponseObserver(view) {

                    @Override
                    public void onSuccess() {
                        PhonePresenter.this.view.onCodeSentResult(true);
                    }

                    @Override
                    public void handleFailure(int code, String msg, Throwable e) {
                        // Runs the base failure handling first, then tells the view the send
                        // failed so it can reset the countdown.
                        super.handleFailure(code, msg, e);
                        PhonePresenter.this.view.onCodeSentResult(false);
                    }
                })
        );
    }

    /**
     * The user name and new password from the request go to LoginHelper.loginTransformer, and the
     * new password to LoginSubscriber, which handle the result of the bind call.
     */
    public void bindPhoneAndResetPwd(FirstBindPhoneAndResetPwdRequestBody firstBindPhoneAndResetPwdRequestBody) {
        addDisposable(repository.bindPhoneAndResetPassword(firstBindPhoneAndResetPwdRequestBody)
                .compose(LoginHelper.loginTransformer(repository, firstBindPhoneAndResetPwdRequestBody.getUserName(), firstBindPhoneAndResetPwdRequestBody.getNewPwd()))
                .subscribeWith(new LoginSubscriber(view, firstBindPhoneAndResetPwdRequestBody.getNewPwd())));
    }

    /**
     * Only success is overridden, so failures take the base BodyResponseObserver handling and the
     * view gets no onCodeError from here.
     */
    public void validateMessageCode(ValidMessageCodeRequestBody validMessageCodeRequestBody) {
        addDisposable(repository.validateMessageCode(validMessageCodeRequestBody)
                .compose(RxSchedulers.ioToMainThread())
                .subscribeWith(new BodyResponseObserver(view) {

                    @Override
                    public void onSuccess() {
                        PhonePresenter.this.view.onCodeValidated();
                    }

                })
        );
    }

}
