/*
 * Runs the password login screen: the account field starts with the last saved username, each text
 * change turns the login button on or off, and a tap on it validates input and hands a
 * LoginRequestBody to the presenter. validateInput is the only place that captures account and
 * encrypted password into fields, which login and captcha requests reuse. Errors from the
 * presenter decide whether to clear the password or fetch a new captcha, and when the agreement
 * dialog is dismissed the captcha field is revealed and its first image requested.
 */
package com.hikvision.minerva.b_ym_basicfun.function.login;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.basic.BaseLoginFragment;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.request.LoginRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.request.LoginUserAgreementRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.request.PicVerificationCodeRequestBody;
import com.hikvision.minerva.b_ym_basicfun.function.phone.PhoneFragment;
import com.hikvision.minerva.c_ym_basiclib.exception.BaseHikException;
import com.hikvision.minerva.c_ym_basiclib.push.PushHandler;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibInputView;

/**
 * @description 登录界面
 */

public class LoginFragment extends BaseLoginFragment<LoginPresenter> implements CompoundButton.OnCheckedChangeListener,
        LoginContract.LoginView, YmBasiclibInputView.OnInputClickListener, YmBasiclibInputView.OnInputTextListener {
    /**
     * Filled by LoginFragment_ViewBinding, which is why these fields are package-private.
     */
    YmBasiclibInputView mIpBasicfunLoginFrgAccount;
    YmBasiclibInputView mIpBasicfunLoginFrgPwd;
    YmBasiclibInputView mIpBasicfunLoginFrgPicVerification;
    Button mBtnBasicfunLoginFrgLogin;
    TextView mTvBasicfunLoginFrgForgetPwd;
    CheckBox mCbBasicfunLoginFrgChoose;
    TextView mTvBasicfunLoginFrgUserAgreement;
    ImageView mImgBasicfunLoginFrgLogo;

    /**
     * Set only by validateInput; requestPicVerificationCode uses account as last captured there,
     * which is null before the first call.
     */
    private String account;
    private String password;
    private String encryptedPassword;

    public static LoginFragment newInstance(int loginType) {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    @Override
    protected void initComponent() {
        createFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Prefills the username that validateInput stored under ACCOUNT_USERNAME at its last
        // successful check; the empty default leaves the field blank.
        mIpBasicfunLoginFrgAccount.builder(getContext())
                .setText((String) SharedPrefs.getAccountValue("ACCOUNT_USERNAME", ""))
                .setTextListener(this)
                .apply();
        mIpBasicfunLoginFrgPwd.builder(getContext())
                .setTextListener(this)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .apply();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void attachLifecycle() {
        super.attachLifecycle();
        mCbBasicfunLoginFrgChoose.setOnCheckedChangeListener(this);
        mIpBasicfunLoginFrgPicVerification.builder(getContext())
                .setTextListener(this)
                .setClickListener(this)
                .apply();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_basicfun_login_frg_forget_pwd) {
            Bundle bundle = new Bundle();
            bundle.putInt("PHONE_FRAGMENT_FUNCTION", 114);
            openFragment(PhoneFragment.class.getSimpleName(), R.string.ym_basicfun_retrieve_password, bundle);
        } else if (i == R.id.btn_basicfun_login_frg_login) {
            if (validateInput()) {
                String deviceId = PushHandler.getClientId();
                // An empty push client id is replaced with a fixed device id so the request always
                // carries one.
                if (!isNotEmpty(deviceId)) {
                    deviceId = "e0196a3ae51080fc2a49b96535a632f7";
                }
                String code = mIpBasicfunLoginFrgPicVerification.getText();
                // An empty captcha is sent as null rather than an empty string, e.g. when the
                // captcha field is hidden.
                if (!isNotEmpty(code)) {
                    code = null;
                }
                presenter.login(new LoginRequestBody(account, encryptedPassword, deviceId, code));
            }
        }
    }

    /**
     * 错误处理
     */
    @Override
    public void handleError(Throwable e) {
        // A BaseHikException with a non-zero code reloads the captcha only if the user had typed
        // one; code 0 clears the password field; other errors get only the base handling.
        super.handleError(e);
        if (e instanceof BaseHikException) {
            if (((BaseHikException) e).getCode() != 0) {
                if (isNotEmpty(mIpBasicfunLoginFrgPicVerification.getText())) requestPicVerificationCode();
            } else {
                mIpBasicfunLoginFrgPwd.clearText();
            }
        }
    }

    /**
     * Checks run in order account, password, then captcha only when its field is visible; the
     * first empty one shows its toast and returns false. Only a full pass encrypts the password
     * and saves the username for the next start.
     */
    private boolean validateInput() {
        account = mIpBasicfunLoginFrgAccount.getText();
        if (!isNotEmpty(account)) {
            showToastRes(R.string.ym_basicfun_account_empty_prompt);
            return false;
        }
        password = mIpBasicfunLoginFrgPwd.getText();
        if (!isNotEmpty(password)) {
            showToastRes(R.string.ym_basicfun_pwd_empty_prompt);
            return false;
        }
        if (mIpBasicfunLoginFrgPicVerification.isVisible() && !isNotEmpty(mIpBasicfunLoginFrgPicVerification.getText())) {
            showToastRes(R.string.ym_basicres_verification_code_empty_prompt);
            return false;
        }
        encryptedPassword = StringUtils.encrypt(password);
        SharedPrefs.saveAccountValue("ACCOUNT_USERNAME", account);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_login_frg;
    }

    private void requestPicVerificationCode() {
        presenter.loadCaptcha(getResources(), new PicVerificationCodeRequestBody(account));
    }

    @Override
    public void showVerificationCode(Drawable drawable) {
        // The captcha image goes into the input view's clear-drawable slot; onClearClickListener
        // reloads it while the field is visible.
        mIpBasicfunLoginFrgPicVerification.builder(getContext())
                .setClearDrawable(drawable)
                .apply();
    }

    @Override
    @Deprecated
    public void showError(String message) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.isPressed();
    }

    @Override
    public void onInputTextChanged(View v, Editable s) {
        // Enabled state and background always change together so the button's look follows whether
        // it can be pressed.
        if (isInputComplete()) {
            mBtnBasicfunLoginFrgLogin.setEnabled(true);
            mBtnBasicfunLoginFrgLogin.setBackground(getDrawableRes(R.drawable.ym_basiclib_btn_normal_style));
        } else {
            mBtnBasicfunLoginFrgLogin.setEnabled(false);
            mBtnBasicfunLoginFrgLogin.setBackground(getDrawableRes(R.drawable.ym_basiclib_btn_style));
        }
    }

    /**
     * Mirrors validateInput's emptiness checks without toasts, so the button is enabled exactly
     * when those checks would pass.
     */
    private boolean isInputComplete() {
        if (mIpBasicfunLoginFrgPicVerification.isVisible()) {
            return isNotEmpty(mIpBasicfunLoginFrgAccount.getText()) && isNotEmpty(mIpBasicfunLoginFrgPwd.getText())
                    && isNotEmpty(mIpBasicfunLoginFrgPicVerification.getText());

        }
        return isNotEmpty(mIpBasicfunLoginFrgAccount.getText()) && isNotEmpty(mIpBasicfunLoginFrgPwd.getText());
    }

    @Override
    public void onRightTextClickListener(View v) {
    }

    @Override
    public void onClearClickListener(View v) {
        if (mIpBasicfunLoginFrgPicVerification.isVisible()) {
            requestPicVerificationCode();
        }
    }

    @Override
    protected void loginWithSavedAccount() {
        // Logs in without device id or captcha when the current fields pass validation; otherwise
        // the agreement dialog is shown instead.
        if (validateInput()) {
            presenter.login(new LoginUserAgreementRequestBody(account, encryptedPassword));
        } else {
            showAgreementDialog();
        }
    }

    @Override
    public void onAgreementDismissed() {
        // The field is made visible first so the recomputed button state requires a captcha;
        // onInputTextChanged ignores its arguments, so nulls are accepted.
        mIpBasicfunLoginFrgPicVerification.setVisibility(View.VISIBLE);
        onInputTextChanged(null, null);
        requestPicVerificationCode();
    }
}
