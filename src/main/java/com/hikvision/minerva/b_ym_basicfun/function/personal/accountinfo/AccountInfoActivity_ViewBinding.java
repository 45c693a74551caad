/*
 * Connects AccountInfoActivity's ten view fields to views found by id under the given root, and
 * nulls them on unbind. Every lookup is required and typed through the ButterKnife helper; the
 * string argument names the field in the error raised when a view is absent, so an id missing from
 * the layout fails at binding time rather than on first use.
 */
package com.hikvision.minerva.b_ym_basicfun.function.personal.accountinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibCircleImageView;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which marks the binding as cleared.
   */
  private AccountInfoActivity target;

  public AccountInfoActivity_ViewBinding(AccountInfoActivity target, View source) {
    this.target = target;

    // The header view must be a YmBasiclibCircleImageView, since the account screen sets its
    // drawable from Glide.
    target.mImgBasicfunAccountinfoActHeader = Utils.findRequiredViewAsType(source, R.id.img_basicfun_accountinfo_act_header, "field 'mImgBasicfunAccountinfoActHeader'", YmBasiclibCircleImageView.class);
    target.mTvBasicfunAccountinfoActName = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_accountinfo_act_name, "field 'mTvBasicfunAccountinfoActName'", TextView.class);
    target.mTvBasicfunAccountinfoActUpdate = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_accountinfo_act_update, "field 'mTvBasicfunAccountinfoActUpdate'", TextView.class);
    target.mTvBasicfunAccountinfoActUsernameTitle = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_accountinfo_act_username_title, "field 'mTvBasicfunAccountinfoActUsernameTitle'", TextView.class);
    // The id for this field ends in an underscore and must match the layout exactly.
    target.mTvBasicfunAccountinfoActUsername = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_accountinfo_act_username_, "field 'mTvBasicfunAccountinfoActUsername'", TextView.class);
    target.mTvBasicfunAccountinfoActOtherInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_accountinfo_act_other_info_title, "field 'mTvBasicfunAccountinfoActOtherInfoTitle'", TextView.class);
    target.mTvBasicfunAccountinfoActPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_accountinfo_act_phone_title, "field 'mTvBasicfunAccountinfoActPhoneTitle'", TextView.class);
    target.mTvBasicfunAccountinfoActPhone = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_accountinfo_act_phone, "field 'mTvBasicfunAccountinfoActPhone'", TextView.class);
    target.mTvBasicfunAccountinfoActRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_accountinfo_act_remark_title, "field 'mTvBasicfunAccountinfoActRemarkTitle'", TextView.class);
    target.mTvBasicfunAccountinfoActRemark = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_accountinfo_act_remark, "field 'mTvBasicfunAccountinfoActRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second unbind throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reference dropped first so the binding no longer holds the activity.
    this.target = null;

    // Clearing all ten fields lets the views go with the layout.
    target.mImgBasicfunAccountinfoActHeader = null;
    target.mTvBasicfunAccountinfoActName = null;
    target.mTvBasicfunAccountinfoActUpdate = null;
    target.mTvBasicfunAccountinfoActUsernameTitle = null;
    target.mTvBasicfunAccountinfoActUsername = null;
    target.mTvBasicfunAccountinfoActOtherInfoTitle = null;
    target.mTvBasicfunAccountinfoActPhoneTitle = null;
    target.mTvBasicfunAccountinfoActPhone = null;
    target.mTvBasicfunAccountinfoActRemarkTitle = null;
    target.mTvBasicfunAccountinfoActRemark = null;
  }
}
