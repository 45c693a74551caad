/*
 * Screen for changing the account password from three masked inputs: old password, new password
 * and a repeat of the new one. Each edit goes to onInputTextChanged, which refreshes the strength
 * view for the new password and enables the submit button only when all three fields hold text. A
 * click on submit runs submit(), which checks the raw text, encrypts all three values, checks the
 * encrypted results and passes an AlterPwdRequestBody to the presenter. The presenter reports back
 * through showAlterResult, which either closes the screen or handles the failure. The view fields
 * are filled by AlterPasswordActivity_ViewBinding before any of this runs.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword;

import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPActivity;
import com.hikvision.minerva.b_ym_basicfun.function.basic.BasicActivity;
import com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword.bean.request.AlterPwdRequestBody;
import com.hikvision.minerva.c_ym_basiclib.exception.HikNetworkException;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.PasswordIntensityView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibInputView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

public class AlterPasswordActivity extends BasicMVPActivity<AlterPasswordPresenter> implements AlterPasswordContract.AlterPasswordView, YmBasiclibInputView.OnInputTextListener {

    /**
     * These fields stay package-visible because AlterPasswordActivity_ViewBinding assigns them
     * from the layout and sets them back to null on unbind.
     */
    YmBasiclibTitleBar mTbBasicfunAlterpasswordActTitle;
    TextView mTvBasicfunAlterpasswordActOldPwdTitle;
    YmBasiclibInputView mTvBasicfunAlterpasswordActOldPwd;
    TextView mTvBasicfunAlterpasswordActNewPwdTitle;
    YmBasiclibInputView mTvBasicfunAlterpasswordActNewPwd;
    YmBasiclibInputView mTvBasicfunAlterpasswordActNewPwdAgain;
    PasswordIntensityView mTvBasicfunAlterpasswordActPwdIntensity;
    Button mBtnBasicfunAlterpasswordActSubmit;

    @Override
    protected void initComponent() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_alterpassword_act;
    }

    @Override
    protected void initInputViews() {
        // All three inputs use the same masked text type and report changes to this activity, so a
        // change in any one of them reaches onInputTextChanged.
        mTvBasicfunAlterpasswordActOldPwd
                .builder(getContext())
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setTextListener(this)
                .apply();
        mTvBasicfunAlterpasswordActNewPwd
                .builder(getContext())
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setTextListener(this)
                .apply();
        mTvBasicfunAlterpasswordActNewPwdAgain
                .builder(getContext())
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setTextListener(this)
                .apply();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The submit button is the only id handled here, and a click on any other view does
        // nothing.
        if (id == R.id.btn_basicfun_alterpassword_act_submit) {
            submit();
        }
    }

    /**
     * The checks run in a fixed order: raw text is empty, the two new values differ, the strength
     * rule fails, and encryption gives an empty result. The first check that fails shows its hint
     * and stops, so the request is sent only when every check passes.
     */
    private void submit() {
        String oldPwd = mTvBasicfunAlterpasswordActOldPwd.getText();
        String newPwd = mTvBasicfunAlterpasswordActNewPwd.getText();
        String newPwdAgain = mTvBasicfunAlterpasswordActNewPwdAgain.getText();
        // All three emptiness checks use the same prompt. This repeats the button-enable rule
        // because submit() reads the fields again at click time.
        if (!isNotEmptyText(oldPwd)) {
            showHint(R.string.ym_basicres_pwd_empty_prompt);
            return;
        }
        if (!isNotEmptyText(newPwd)) {
            showHint(R.string.ym_basicres_pwd_empty_prompt);
            return;
        }
        if (!isNotEmptyText(newPwdAgain)) {
            showHint(R.string.ym_basicres_pwd_empty_prompt);
            return;
        }
        // The raw texts are compared before encryption. For example, "abc1" against "abc2" stops
        // here with the mismatch prompt.
        if (!newPwdAgain.equals(newPwd)) {
            showHint(R.string.ym_basicres_pwd_input_differ);
            return;
        }
        int intensity = mTvBasicfunAlterpasswordActPwdIntensity.getIntensity(newPwd);
        // Only a strength value of exactly 0x60 blocks submission with the rule prompt. Any other
        // value continues to encryption.
        if (intensity == 0x60) {
            showHint(R.string.ym_basicres_hik_pwd_rule_non_comfirm_prompt);
            return;
        }
        // Each local string is replaced by its encrypted form, and an empty result counts as an
        // encryption failure in the checks below.
        oldPwd = StringUtils.encrypt(oldPwd);
        newPwd = StringUtils.encrypt(newPwd);
        newPwdAgain = StringUtils.encrypt(newPwdAgain);
        // Each failed encryption shows the same prompt and moves focus to the input whose value
        // failed, checking the old password first.
        if (!isNotEmptyText(oldPwd)) {
            showHint(R.string.ym_basicres_encrypt_fail_prompt);
            mTvBasicfunAlterpasswordActOldPwd.requestFocus();
            return;
        }
        if (!isNotEmptyText(newPwd)) {
            showHint(R.string.ym_basicres_encrypt_fail_prompt);
            mTvBasicfunAlterpasswordActNewPwd.requestFocus();
            return;
        }
        if (!isNotEmptyText(newPwdAgain)) {
            showHint(R.string.ym_basicres_encrypt_fail_prompt);
            mTvBasicfunAlterpasswordActNewPwdAgain.requestFocus();
            return;
        }
        // Only encrypted values reach the request body. The outcome arrives later, asynchronously,
        // in showAlterResult.
        presenter.alterPassword(new AlterPwdRequestBody(oldPwd, newPwd, newPwdAgain));
    }

    @Override
    public void onInputTextChanged(View et, Editable s) {
        // Only edits to the new-password input refresh the strength view. Edits to the old or
        // repeated fields leave it as it is.
        if (et == mTvBasicfunAlterpasswordActNewPwd) {
            mTvBasicfunAlterpasswordActPwdIntensity.setIntensity(mTvBasicfunAlterpasswordActNewPwd.getText());
        }
        // The button is enabled with the normal drawable only when all three inputs hold text.
        // Otherwise it is disabled and given the other drawable.
        if (isNotEmptyText(mTvBasicfunAlterpasswordActOldPwd.getText())
                && isNotEmptyText(mTvBasicfunAlterpasswordActNewPwd.getText())
                && isNotEmptyText(mTvBasicfunAlterpasswordActNewPwdAgain.getText())) {
            mBtnBasicfunAlterpasswordActSubmit.setEnabled(true);
            mBtnBasicfunAlterpasswordActSubmit.setBackground(getDrawableById(R.drawable.ym_basiclib_btn_normal_style));
        } else {
            mBtnBasicfunAlterpasswordActSubmit.setEnabled(false);
            mBtnBasicfunAlterpasswordActSubmit.setBackground(getDrawableById(R.drawable.ym_basiclib_btn_style));
        }
    }

    @Override
    public void showAlterResult(boolean success, Object bean) {
        if (success) {
            showToast(R.string.ym_basicres_pwd_alter_success_prompt);
            finish();
        } else {
            // A HikNetworkException shows its own message here.
            if (bean instanceof HikNetworkException) {
                showErrorMessage(((HikNetworkException) bean).getMsg());
            } else {
                // Any failure payload that is not a HikNetworkException takes this branch,
                // including null because instanceof is false for null. The account info is cleared
                // and BasicActivity is started.
                showToast(R.string.ym_basicres_alter_pwd_success_and_login_again);
                clearAccountInfo();
                ActivityLauncher.startActivity(getContext(), BasicActivity.class);
            }
        }
    }
}
