/*
 * Looks up the phone input, the code input and the next-step button by id and assigns them to the
 * fragment. It throws if any view is missing or of another class. unbind clears those fields and
 * the target reference, and a second call throws.
 */
package com.hikvision.minerva.b_ym_basicfun.function.phone;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibInputView;

public class PhoneFragment_ViewBinding implements Unbinder {
  private PhoneFragment target;

  public PhoneFragment_ViewBinding(PhoneFragment target, View source) {
    this.target = target;

    target.mIpBasicfunRetrievepasswordFrgPhone = Utils.findRequiredViewAsType(source, R.id.ip_basicfun_retrievepassword_frg_phone, "field 'mIpBasicfunRetrievepasswordFrgPhone'", YmBasiclibInputView.class);
    target.mIpBasicfunRetrievepasswordFrgVerificationCode = Utils.findRequiredViewAsType(source, R.id.ip_basicfun_retrievepassword_frg_verification_code, "field 'mIpBasicfunRetrievepasswordFrgVerificationCode'", YmBasiclibInputView.class);
    target.mBtnBasicfunRetrievepasswordFrgNextStep = Utils.findRequiredViewAsType(source, R.id.btn_basicfun_retrievepassword_frg_next_step, "field 'mBtnBasicfunRetrievepasswordFrgNextStep'", Button.class);
  }

  @Override
  public void unbind() {
    PhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind call is caught by the null check above.
    this.target = null;

    target.mIpBasicfunRetrievepasswordFrgPhone = null;
    target.mIpBasicfunRetrievepasswordFrgVerificationCode = null;
    target.mBtnBasicfunRetrievepasswordFrgNextStep = null;
  }
}
