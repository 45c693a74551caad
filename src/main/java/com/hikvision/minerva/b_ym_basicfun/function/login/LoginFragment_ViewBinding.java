/*
 * Binds the login screen's views into LoginFragment's fields and releases them again. The
 * constructor looks up each view by id in the inflated source and assigns it; unbind clears the
 * stored target and then nulls every field, so the fragment no longer holds those view references.
 */
package com.hikvision.minerva.b_ym_basicfun.function.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibInputView;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, using the
    // quoted field description in the message; the layout must contain all eight ids.
    target.mIpBasicfunLoginFrgAccount = Utils.findRequiredViewAsType(source, R.id.ip_basicfun_login_frg_account, "field 'mIpBasicfunLoginFrgAccount'", YmBasiclibInputView.class);
    target.mIpBasicfunLoginFrgPwd = Utils.findRequiredViewAsType(source, R.id.ip_basicfun_login_frg_pwd, "field 'mIpBasicfunLoginFrgPwd'", YmBasiclibInputView.class);
    target.mIpBasicfunLoginFrgPicVerification = Utils.findRequiredViewAsType(source, R.id.ip_basicfun_login_frg_pic_verification, "field 'mIpBasicfunLoginFrgPicVerification'", YmBasiclibInputView.class);
    target.mBtnBasicfunLoginFrgLogin = Utils.findRequiredViewAsType(source, R.id.btn_basicfun_login_frg_login, "field 'mBtnBasicfunLoginFrgLogin'", Button.class);
    target.mTvBasicfunLoginFrgForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_login_frg_forget_pwd, "field 'mTvBasicfunLoginFrgForgetPwd'", TextView.class);
    target.mCbBasicfunLoginFrgChoose = Utils.findRequiredViewAsType(source, R.id.cb_basicfun_login_frg_choose, "field 'mCbBasicfunLoginFrgChoose'", CheckBox.class);
    target.mTvBasicfunLoginFrgUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_login_frg_user_agreement, "field 'mTvBasicfunLoginFrgUserAgreement'", TextView.class);
    target.mImgBasicfunLoginFrgLogo = Utils.findRequiredViewAsType(source, R.id.img_basicfun_login_frg_logo, "field 'mImgBasicfunLoginFrgLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so the check above catches any repeat call.
    this.target = null;

    target.mIpBasicfunLoginFrgAccount = null;
    target.mIpBasicfunLoginFrgPwd = null;
    target.mIpBasicfunLoginFrgPicVerification = null;
    target.mBtnBasicfunLoginFrgLogin = null;
    target.mTvBasicfunLoginFrgForgetPwd = null;
    target.mCbBasicfunLoginFrgChoose = null;
    target.mTvBasicfunLoginFrgUserAgreement = null;
    target.mImgBasicfunLoginFrgLogo = null;
  }
}
