/*
 * Sends a password-change request through BasicRepository and passes the result to the view.
 * alterPassword reads the stored account name and chains the repository call through
 * LoginHelper.loginTransformer, using that name and the new password. It then subscribes a
 * LoginSubscriber, whose callback turns onSuccess into showAlterResult(true, null) and onError
 * into showAlterResult(false, bean). The subscription is registered with addDisposable on the base
 * presenter.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword;

import com.hikvision.minerva.b_ym_basicfun.function.login.LoginHelper;
import com.hikvision.minerva.b_ym_basicfun.function.login.LoginSubscriber;
import com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword.bean.request.AlterPwdRequestBody;
import com.hikvision.minerva.b_ym_basicfun.data.BasicRepository;
import com.hikvision.minerva.c_ym_basiclib.callback.ResultCallback;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;

import javax.inject.Inject;

public class AlterPasswordPresenter extends AlterPasswordContract.AlterPasswordBasePresenter {
    @Inject
    public AlterPasswordPresenter(BasicRepository repository) {
        // alterPassword below reads the repository through this base-class field.
        super.repository = repository;
    }

    public void alterPassword(final AlterPwdRequestBody body) {
        // The account name comes from shared preferences under "ACCOUNT_USERNAME". If nothing is
        // stored, the call falls back to the given default.
        final String account = (String) SharedPrefs.getAccountValue("ACCOUNT_USERNAME", "");
        // The same new password goes to both loginTransformer and LoginSubscriber, so both steps
        // work from the value the user just submitted.
        addDisposable(repository.alterPassword(body)
                .compose(LoginHelper.loginTransformer(repository, account, body.getNewPassword()))
                .subscribeWith(new LoginSubscriber(view, body.getNewPassword(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        view.showAlterResult(true, null);
                    }

                    @Override
                    public void onError(Object bean) {
                        view.showAlterResult(false, bean);
                    }
                }))
        );
    }
}
