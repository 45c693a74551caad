/*
 * Collects a new password twice, checks it and encrypts it. Depending on a function type read from
 * the arguments, it then either opens the phone-binding screen or asks the presenter to reset the
 * password. initView validates the arguments and adjusts the layout per type. attachLifecycle
 * routes text changes from both inputs to onInputTextChanged, which keeps the strength indicator
 * and the submit button's state in step with the input. onClick writes encryptedPwd and
 * encryptedPwdAgain, and requestResetPwd and goBindPhone read them afterwards.
 */
package com.hikvision.minerva.b_ym_basicfun.function.resetpwd;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.basic.BaseLoginFragment;
import com.hikvision.minerva.b_ym_basicfun.function.login.LoginFragment;
import com.hikvision.minerva.b_ym_basicfun.function.phone.PhoneFragment;
import com.hikvision.minerva.b_ym_basicfun.function.phone.bean.request.RetrievePwdRequestBody;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.PasswordIntensityView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibInputView;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

/**
 * 重设密码的Fragment
 */

public class ResetPwdFragment extends BaseLoginFragment<ResetPwdPresenter> implements ResetPwdContract.ResetPwdView,
        YmBasiclibInputView.OnInputClickListener, YmBasiclibInputView.OnInputTextListener {

    /**
     * These fields are package-visible so that ResetPwdFragment_ViewBinding can assign them after
     * inflation and null them on unbind.
     */
    YmBasiclibInputView mIpBasicfunFirstresetpwdFrgPwd;
    PasswordIntensityView mLiBasicfunFirstresetpwdFrgPwdIntensity;
    YmBasiclibInputView mIpBasicfunFirstresetpwdFrgPwdAgain;
    Button mBtnBasicfunFirstresetpwdFrgSubmit;
    TextView mTvBasicfunFirstresetpwdFrgPrompt;

    /** 密码加密后的字符串 */
    private String encryptedPwd;
    /** 再次输入加密后的字符串 */
    private String encryptedPwdAgain;
    /** fragment的参数 */
    private Bundle fragmentArgs;
    /** 修改密码的Fragment所执行的功能类型 */
    private int functionType;

    /**
     * The platform recreates fragments through a public no-argument constructor, so state must
     * travel in the arguments bundle rather than in constructor parameters.
     */
    public ResetPwdFragment() {
    }

    public static ResetPwdFragment newInstance(int functionType) {
        ResetPwdFragment fragment = new ResetPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_TITLE", AppUtils.getString(functionType));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initComponent() {
        createFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        // 校验参数是否正确
        fragmentArgs = getArguments();
        // Missing arguments, or a function type of 0 (the value used when the key is absent), fail
        // immediately instead of producing a screen where submit does nothing.
        if (fragmentArgs == null) {
            throw new IllegalArgumentException("Please set functionType");
        }
        functionType = fragmentArgs.getInt("RESET_FRAGMENT_FUNCTION", 0);
        if (functionType == 0) {
            throw new IllegalArgumentException("Please set functionType");
        }
        // For 129 the prompt is visible. For 130 it is hidden, and the inputs and button are moved
        // up by vertical biases 0.1, 0.32 and 0.55, with the button text replaced. Any other value
        // keeps the layout's defaults.
        if (functionType == 129) {
            mTvBasicfunFirstresetpwdFrgPrompt.setVisibility(View.VISIBLE);
        } else if (functionType == 130) {
            mTvBasicfunFirstresetpwdFrgPrompt.setVisibility(View.GONE);
            // Each LayoutParams change is written back with setLayoutParams, so that the view
            // requests a new layout pass.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mIpBasicfunFirstresetpwdFrgPwd.getLayoutParams();
            lp.verticalBias = 0.1f;
            mIpBasicfunFirstresetpwdFrgPwd.setLayoutParams(lp);
            lp = (ConstraintLayout.LayoutParams) mIpBasicfunFirstresetpwdFrgPwdAgain.getLayoutParams();
            lp.verticalBias = 0.32f;
            mIpBasicfunFirstresetpwdFrgPwdAgain.setLayoutParams(lp);
            lp = (ConstraintLayout.LayoutParams) mBtnBasicfunFirstresetpwdFrgSubmit.getLayoutParams();
            lp.verticalBias = 0.55f;
            mBtnBasicfunFirstresetpwdFrgSubmit.setLayoutParams(lp);
            mBtnBasicfunFirstresetpwdFrgSubmit.setText(R.string.ym_basicres_complete);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_resetpwd_frg;
    }

    @Override
    protected void attachLifecycle() {
        super.attachLifecycle();
        // Both inputs report to the same text listener, so the submit button is re-evaluated
        // whichever field changes.
        mIpBasicfunFirstresetpwdFrgPwd
                .builder(getContext())
                .setInputType(129)
                .setTextListener(this)
                .apply();
        mIpBasicfunFirstresetpwdFrgPwdAgain
                .builder(getContext())
                .setInputType(129)
                .setTextListener(this)
                .setClickListener(this)
                .apply();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_basicfun_firstresetpwd_frg_submit) {
            String pwd = mIpBasicfunFirstresetpwdFrgPwd.getText();
            String pwdAgain = mIpBasicfunFirstresetpwdFrgPwdAgain.getText();
            // Checks run in order (both filled, equal, strong enough, encrypted), and the first
            // failure stops with its own toast.
            if (!isNotEmpty(pwd) || !isNotEmpty(pwdAgain)) {
                showToastRes(R.string.ym_basicres_pwd_empty_prompt);
                return;
            }
            if (!pwd.equals(pwdAgain)) {
                showToastRes(R.string.ym_basicres_pwd_input_differ);
                // 表明密码强度为安全性不高
            } else if (mLiBasicfunFirstresetpwdFrgPwdIntensity.getIntensity(pwd) == 96) {
                showToastRes(R.string.ym_basicres_hik_pwd_rule_non_comfirm_prompt);
            } else {
                encryptedPwd = StringUtils.encrypt(pwd);
                encryptedPwdAgain = StringUtils.encrypt(pwdAgain);
                // Both inputs are encrypted separately and compared again, so an empty or
                // mismatching encryption result is reported as a failure. Function types other
                // than 129 and 130 do nothing after this succeeds.
                if (isNotEmpty(encryptedPwd) && encryptedPwd.equals(encryptedPwdAgain)) {
                    if (functionType == 129) {//第一次登录后设置的密码，然后进入到绑定手机页面
                        goBindPhone();
                    } else if (functionType == 130) {//忘记密码通过手机号校验后，重新设置的密码
                        requestResetPwd();
                    }
                } else {
                    showToastRes(R.string.ym_basicres_encrypt_fail_prompt);
                }
            }
        }
    }

    /**
     * 请求重新设置新密码
     */
    private void requestResetPwd() {
        // The phone number comes from the "PHONE" argument. If that key is absent, null is passed
        // into the request body.
        String phone = fragmentArgs.getString("PHONE");
        RetrievePwdRequestBody requestBody = new RetrievePwdRequestBody(phone, encryptedPwd, encryptedPwdAgain);
        // The result is not returned here; the presenter reports it back through the view
        // interface.
        presenter.resetPassword(requestBody);
    }

    /**
     * 前往绑定手机的页面
     */
    private void goBindPhone() {
        // Binding needs the stored username and old encrypted password. If either is empty, the
        // user gets a toast and is sent back to the login screen.
        String userName = (String) SharedPrefs.getAccountValue("ACCOUNT_USERNAME", "");
        String encryptPwd = (String) SharedPrefs.getAccountValue("ACCOUNT_ENCRYPT_PASSWORD", "");
        if (!isNotEmpty(userName) || !isNotEmpty(encryptPwd)) {
            showToastRes(R.string.ym_basicres_account_get_fail_prompt);
            openFragment(LoginFragment.class.getSimpleName(), 0, null);
            return;
        }
        // The bundle passes the new and old encrypted passwords together with function code 113 to
        // PhoneFragment.
        Bundle bindPhoneParams = new Bundle();
        bindPhoneParams.putString("USERNAME", userName);
        bindPhoneParams.putString("ENCRYPT_NEW_PWD", encryptedPwd);
        bindPhoneParams.putString("ENCRYPT_OLD_PWD", encryptPwd);
        bindPhoneParams.putInt("PHONE_FRAGMENT_FUNCTION", 113);
        openFragment(PhoneFragment.class.getSimpleName(), R.string.ym_basicres_bind_phone, bindPhoneParams);
    }

    @Override
    public void onClearClickListener(View view) {
    }

    @Override
    public void onRightTextClickListener(View view) {
    }

    @Override
    public void onInputTextChanged(View view, Editable editable) {
        // Only the first field drives the strength indicator; the confirmation field affects only
        // the button state.
        if (view == mIpBasicfunFirstresetpwdFrgPwd) {
            // 更新密码强度的显示
            mLiBasicfunFirstresetpwdFrgPwdIntensity.setIntensity(editable.toString());
        }
        // The button is enabled only while both fields are non-empty, and this is rechecked on
        // every edit. The background is swapped at the same time so that the button's look matches
        // its enabled state.
        if (isNotEmpty(mIpBasicfunFirstresetpwdFrgPwd.getText()) && isNotEmpty(mIpBasicfunFirstresetpwdFrgPwdAgain.getText())) {
            mBtnBasicfunFirstresetpwdFrgSubmit.setEnabled(true);
            mBtnBasicfunFirstresetpwdFrgSubmit.setBackground(getDrawableRes(R.drawable.ym_basiclib_btn_normal_style));
        } else {
            mBtnBasicfunFirstresetpwdFrgSubmit.setEnabled(false);
            mBtnBasicfunFirstresetpwdFrgSubmit.setBackground(getDrawableRes(R.drawable.ym_basiclib_btn_style));
        }
    }

}
