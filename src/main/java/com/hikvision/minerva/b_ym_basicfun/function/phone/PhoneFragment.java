/*
 * Fragment where the user enters a phone number and an SMS code. The code is used either to bind
 * the phone and reset the password in one request, or to validate the code before moving on to set
 * a new password. PHONE_FRAGMENT_FUNCTION picks submit (113) or next step (114). The title decides
 * whether the number must be new or already registered. Requesting a code first asks the presenter
 * whether the number exists, and only on the expected answer starts the countdown and sends the
 * code. Results come back through the PhoneView callbacks.
 */
package com.hikvision.minerva.b_ym_basicfun.function.phone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.basic.BaseLoginFragment;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.response.PhoneIsExistResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request.FirstBindPhoneAndResetPwdRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request.ValidMessageCodeRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request.VerificationCodeRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.resetpwd.ResetPwdFragment;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibInputView;

public class PhoneFragment extends BaseLoginFragment<PhonePresenter> implements
        PhoneContract.PhoneView, YmBasiclibInputView.OnInputClickListener, YmBasiclibInputView.OnInputTextListener {

    /**
     * Filled by PhoneFragment_ViewBinding; null before binding and after unbind.
     */
    YmBasiclibInputView mIpBasicfunRetrievepasswordFrgPhone;
    YmBasiclibInputView mIpBasicfunRetrievepasswordFrgVerificationCode;
    Button mBtnBasicfunRetrievepasswordFrgNextStep;
    /**
     * 手机号
     */
    private String phone;

    /**
     * 验证码
     */
    private String verificationCode;

    /**
     * 0:首次绑定手机号 1:修改密码修改绑定手机号
     */
    private int bindMode;

    /**
     * Comes from the arguments. 113 and 114 are handled; any other non-zero value keeps the
     * layout's button text and matches no case in onClick.
     */
    private int functionType;
    private Bundle arguments;

    /**
     * Only the title resolved from the resource id is stored. PHONE_FRAGMENT_FUNCTION must be put
     * into these arguments separately before the view is set up, or initView throws.
     */
    public static PhoneFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        PhoneFragment phoneFragment = new PhoneFragment();
        bundle.putString("FRAGMENT_TITLE", AppUtils.getString(id));
        phoneFragment.setArguments(bundle);
        return phoneFragment;
    }

    @Override
    protected void initComponent() {
        createFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Missing arguments, or a function type of 0 (the default when the key is absent), throw,
        // so the fragment cannot start without a mode.
        arguments = getArguments();
        if (null == arguments) {
            throw new IllegalArgumentException("Please set functionType");
        }
        functionType = arguments.getInt("PHONE_FRAGMENT_FUNCTION", 0x00);
        if (functionType == 0x00) {
            throw new IllegalArgumentException("Please set functionType");
        }
        if (functionType == 113) {
            mBtnBasicfunRetrievepasswordFrgNextStep.setText(R.string.ym_basicres_submit);
        } else if (functionType == 114) {
            mBtnBasicfunRetrievepasswordFrgNextStep.setText(R.string.ym_basiclib_next);
        }
        String fragmentTitle = arguments.getString("FRAGMENT_TITLE");
        // A title that exactly equals the bind-phone string means first binding (0). Any other
        // title, including null, means rebinding (1).
        if (getString(R.string.ym_basicres_bind_phone).equals(fragmentTitle)) {
            bindMode = 0;
        } else {
            bindMode = 1;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_photo_frg;
    }

    @Override
    protected void attachLifecycle() {
        super.attachLifecycle();
        // The phone input uses input type 3 and the code input type 2. Both report text changes
        // and clicks back to this fragment.
        mIpBasicfunRetrievepasswordFrgPhone.builder(getContext())
                .setTextListener(this)    //添加输入监听
                .setClickListener(this)    //添加点击监听
                .setInputType(3)     //设置输入类型
                .apply();       //构建

        // The casts select the two listener interfaces this fragment implements.
        mIpBasicfunRetrievepasswordFrgVerificationCode.builder(getContext())
                .setTextListener((YmBasiclibInputView.OnInputTextListener) this)     //添加输入监听
                .setInputType(2)     //设置输入类型
                .setClickListener((YmBasiclibInputView.OnInputClickListener) this)   //添加点击监听
                .apply();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // When the fragment becomes visible again, restores the remembered values and puts the
        // cursor after the text.
        if (!TextUtils.isEmpty(phone)) {
            mIpBasicfunRetrievepasswordFrgPhone.setText(phone);
            mIpBasicfunRetrievepasswordFrgPhone.moveCursorToEnd(phone);
        }

        if (!TextUtils.isEmpty(verificationCode)) {
            mIpBasicfunRetrievepasswordFrgVerificationCode.setText(verificationCode);
            mIpBasicfunRetrievepasswordFrgVerificationCode.moveCursorToEnd(verificationCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("PhoneFragment", "onResume");
    }

    /**
     * Shows the reset-password success toast.
     */
    public void onResetPasswordSuccess(int id) {
        showToast(AppUtils.getString(R.string.ym_basicfun_reset_password_success));
    }

    /**
     * Fired by the phone input's right-hand text. An empty number shows a warning. Otherwise only
     * the existence check runs here, and onPhoneExistResult decides whether a code is sent.
     */
    @Override
    public void onRightTextClickListener(View view) {
        String phone = mIpBasicfunRetrievepasswordFrgPhone.getText();
        boolean phoneNumberValid = isNotEmpty(phone);

        if (!phoneNumberValid) {
            showWarningToast(R.string.ym_basicres_phone_empty_prompt);
            return;
        }
        presenter.checkPhoneExist(new VerificationCodeRequestBody(phone));

    }

    @Override
    public void onInputTextChanged(View view, Editable s) {
        // Caches non-empty values, then enables the button with the normal style only when
        // isNotEmpty passes for both inputs. For example, a filled phone with an empty code keeps
        // the button disabled with the other style.
        String phone = mIpBasicfunRetrievepasswordFrgPhone.getText();
        String verificationCode = mIpBasicfunRetrievepasswordFrgVerificationCode.getText();
        if (!TextUtils.isEmpty(phone)) {
            this.phone = phone;
        }

        if (!TextUtils.isEmpty(verificationCode)) {
            this.verificationCode = verificationCode;
        }
        boolean phoneNumberValid = isNotEmpty(mIpBasicfunRetrievepasswordFrgPhone.getText());
        boolean messageCodeValid = isNotEmpty(mIpBasicfunRetrievepasswordFrgVerificationCode.getText());
        if (phoneNumberValid && messageCodeValid) {
            mBtnBasicfunRetrievepasswordFrgNextStep.setEnabled(true);
            mBtnBasicfunRetrievepasswordFrgNextStep.setBackground(getDrawableRes(R.drawable.ym_basiclib_btn_normal_style));
        } else {
            mBtnBasicfunRetrievepasswordFrgNextStep.setEnabled(false);
            mBtnBasicfunRetrievepasswordFrgNextStep.setBackground(getDrawableRes(R.drawable.ym_basiclib_btn_style));
        }
    }

    @Override
    public void onClearClickListener(View view) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_basicfun_retrievepassword_frg_next_step) {

            // Reads both inputs again rather than the cached fields. Phone is checked before code,
            // so at most one warning toast is shown.
            verificationCode = mIpBasicfunRetrievepasswordFrgVerificationCode.getText();
            phone = mIpBasicfunRetrievepasswordFrgPhone.getText();
            boolean phoneNumberValid = isNotEmpty(phone);
            boolean messageCodeValid = isNotEmpty(verificationCode);
            if (!phoneNumberValid) {
                showWarningToast(R.string.ym_basicres_phone_empty_prompt);
                return;
            }
            if (!messageCodeValid) {
                showWarningToast(R.string.ym_basicres_verification_code_empty_prompt);
                return;
            }

            switch (functionType) {
                case 113:

                    // Mode 113 sends the user name and both encrypted passwords from the
                    // arguments, together with phone and code, in one bind-and-reset request. A
                    // missing key yields null.
                    String username = arguments.getString("USERNAME");
                    String encryptNewPwd = arguments.getString("ENCRYPT_NEW_PWD");
                    String encryptOldPwd = arguments.getString("ENCRYPT_OLD_PWD");
                    presenter.bindPhoneAndResetPwd(new FirstBindPhoneAndResetPwdRequestBody(username, encryptOldPwd, encryptNewPwd, phone, verificationCode));

                    break;
                // Mode 114 only validates the code; onCodeValidated then moves on to the reset
                // screen.
                case 114:
                    //校验验证码是否有效
                    presenter.validateMessageCode(new ValidMessageCodeRequestBody(verificationCode, phone));
                    break;
            }
        }
    }

    @Override
    public void onCodeSentResult(boolean success) {
        // On failure, the countdown started in onPhoneExistResult is reset.
        if (success) {
            showToast(getString(R.string.ym_basicres_message_code_send_success_prompt));
        } else {
            mIpBasicfunRetrievepasswordFrgPhone.resetCountdown();
        }
    }

    @Override
    public void onCodeValidated() {
        // The toast is posted to the handler. The reset fragment opens at once with function 130
        // and the phone cached in the field.
        handler.post(() -> showValidSuccess());
        //验证成功，跳转ResetPwdFragment
        Bundle arguments = new Bundle();
        arguments.putInt("RESET_FRAGMENT_FUNCTION", 130);
        arguments.putString("PHONE", phone);
        openFragment(ResetPwdFragment.class.getSimpleName(), R.string.ym_basicres_set_pwd, arguments);
    }

    private void showValidSuccess() {
        showSuccessToast(R.string.ym_basicres_message_code_valid_success_prompt);
    }

    @Override
    public void onPhoneExistResult(PhoneIsExistResponseBody responseBody) {
        // A null body does nothing. In mode 0 a code is sent only if the number is not registered
        // yet; in mode 1 only if it already exists. For example, mode 0 with phoneExist true shows
        // the already-registered error.
        if (responseBody != null) {
            boolean phoneExist = responseBody.getPhoneExist();
            if (bindMode == 0) {
                if (!phoneExist) {
                    // Reads the current text rather than the cached field, and starts the
                    // countdown before the send request.
                    String phone = mIpBasicfunRetrievepasswordFrgPhone.getText();
                    mIpBasicfunRetrievepasswordFrgPhone.startCountdown();
                    presenter.sendVerificationCode(new VerificationCodeRequestBody(phone));
                } else {
                    showErrorToast(getString(R.string.ym_basicfun_input_verification_code_isregist));
                }
            } else {
                if (phoneExist) {
                    String phone = mIpBasicfunRetrievepasswordFrgPhone.getText();
                    mIpBasicfunRetrievepasswordFrgPhone.startCountdown();
                    presenter.sendVerificationCode(new VerificationCodeRequestBody(phone));
                } else {
                    showErrorToast(getString(R.string.ym_basicfun_verfication_code_error));
                }
            }
        }
    }

    /**
     * Also called when the existence check itself fails, so the same error text covers a failed
     * lookup and an unknown number in mode 1.
     */
    @Override
    public void onCodeError() {
        showErrorToast(getString(R.string.ym_basicfun_verfication_code_error));
    }
}
