/*
 * Contract between the phone verification fragment and its presenter. It extends the login
 * contract so the same view can also take login callbacks.
 */
package com.hikvision.minerva.b_ym_basicfun.function.phone;

import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicLoginContract;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.response.PhoneIsExistResponseBody;

public interface PhoneContract {
    abstract class BasePhonePresenter extends BasicLoginContract.LoginPresenter<PhoneView> {

    }

    interface PhoneView extends BasicLoginContract.LoginView {

        /**
         * 校验手机号码是否存在接口
         *
         * @param responseBody true:手机号已绑定其他账号
         */
        void onPhoneExistResult(PhoneIsExistResponseBody responseBody);

        /**
         * false means the send request failed; the fragment then resets its countdown.
         */
        void onCodeSentResult(boolean success);

        void onCodeValidated();

        void onCodeError();
    }
}
