/*
 * Binds the password screen's views to the activity's fields in the ButterKnife style. The
 * constructor looks up each view by id in the source view, checks its type and stores it in the
 * matching field. unbind() then sets every field to null and drops the activity reference. The
 * target field is the only state: it holds the activity while views are bound and is null once
 * they are cleared.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.alterpassword;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.PasswordIntensityView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibInputView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class AlterPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null marks that the bindings are already cleared.
   */
  private AlterPasswordActivity target;

  public AlterPasswordActivity_ViewBinding(AlterPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception if the id is missing from the layout or has the wrong view
    // type. The quoted string names the field in that exception's message.
    target.mTbBasicfunAlterpasswordActTitle = Utils.findRequiredViewAsType(source, R.id.tb_basicfun_alterpassword_act_title, "field 'mTbBasicfunAlterpasswordActTitle'", YmBasiclibTitleBar.class);
    target.mTvBasicfunAlterpasswordActOldPwdTitle = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_alterpassword_act_old_pwd_title, "field 'mTvBasicfunAlterpasswordActOldPwdTitle'", TextView.class);
    target.mTvBasicfunAlterpasswordActOldPwd = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_alterpassword_act_old_pwd, "field 'mTvBasicfunAlterpasswordActOldPwd'", YmBasiclibInputView.class);
    target.mTvBasicfunAlterpasswordActNewPwdTitle = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_alterpassword_act_new_pwd_title, "field 'mTvBasicfunAlterpasswordActNewPwdTitle'", TextView.class);
    target.mTvBasicfunAlterpasswordActNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_alterpassword_act_new_pwd, "field 'mTvBasicfunAlterpasswordActNewPwd'", YmBasiclibInputView.class);
    target.mTvBasicfunAlterpasswordActNewPwdAgain = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_alterpassword_act_new_pwd_again, "field 'mTvBasicfunAlterpasswordActNewPwdAgain'", YmBasiclibInputView.class);
    target.mTvBasicfunAlterpasswordActPwdIntensity = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_alterpassword_act_pwd_intensity, "field 'mTvBasicfunAlterpasswordActPwdIntensity'", PasswordIntensityView.class);
    target.mBtnBasicfunAlterpasswordActSubmit = Utils.findRequiredViewAsType(source, R.id.btn_basicfun_alterpassword_act_submit, "field 'mBtnBasicfunAlterpasswordActSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is reset, so the fields can still be
    // cleared afterwards. A second call to unbind finds null and throws.
    AlterPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to the layout's views, and any later use of
    // these fields sees null.
    target.mTbBasicfunAlterpasswordActTitle = null;
    target.mTvBasicfunAlterpasswordActOldPwdTitle = null;
    target.mTvBasicfunAlterpasswordActOldPwd = null;
    target.mTvBasicfunAlterpasswordActNewPwdTitle = null;
    target.mTvBasicfunAlterpasswordActNewPwd = null;
    target.mTvBasicfunAlterpasswordActNewPwdAgain = null;
    target.mTvBasicfunAlterpasswordActPwdIntensity = null;
    target.mBtnBasicfunAlterpasswordActSubmit = null;
  }
}
