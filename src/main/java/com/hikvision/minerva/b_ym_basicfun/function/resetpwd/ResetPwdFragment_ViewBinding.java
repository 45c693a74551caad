/*
 * Assigns the fragment's five view fields by looking them up by id in the inflated layout, and
 * clears them again on unbind. Utils.findRequiredViewAsType fails when an id is absent or the view
 * has a different type, and it quotes the field name in the error. unbind can succeed only once,
 * because the second call finds target already nulled and throws.
 */
package com.hikvision.minerva.b_ym_basicfun.function.resetpwd;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.PasswordIntensityView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibInputView;

public class ResetPwdFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind. Setting it to null there both marks the binding as cleared
     * and releases the fragment.
     */
    private ResetPwdFragment target;

    public ResetPwdFragment_ViewBinding(ResetPwdFragment target, View source) {
        this.target = target;

        target.mIpBasicfunFirstresetpwdFrgPwd = Utils.findRequiredViewAsType(source, R.id.ip_basicfun_firstresetpwd_frg_pwd, "field 'mIpBasicfunFirstresetpwdFrgPwd'", YmBasiclibInputView.class);
        target.mLiBasicfunFirstresetpwdFrgPwdIntensity = Utils.findRequiredViewAsType(source, R.id.li_basicfun_firstresetpwd_frg_pwd_intensity, "field 'mLiBasicfunFirstresetpwdFrgPwdIntensity'", PasswordIntensityView.class);
        target.mIpBasicfunFirstresetpwdFrgPwdAgain = Utils.findRequiredViewAsType(source, R.id.ip_basicfun_firstresetpwd_frg_pwd_again, "field 'mIpBasicfunFirstresetpwdFrgPwdAgain'", YmBasiclibInputView.class);
        target.mBtnBasicfunFirstresetpwdFrgSubmit = Utils.findRequiredViewAsType(source, R.id.btn_basicfun_firstresetpwd_frg_submit, "field 'mBtnBasicfunFirstresetpwdFrgSubmit'", Button.class);
        target.mTvBasicfunFirstresetpwdFrgPrompt = Utils.findRequiredViewAsType(source, R.id.tv_basicfun_firstresetpwd_frg_prompt, "field 'mTvBasicfunFirstresetpwdFrgPrompt'", TextView.class);
    }

    @Override
    public void unbind() {
        ResetPwdFragment target = this.target;
        // Guards against a second unbind, which would otherwise quietly repeat the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are nulled so that destroyed views are not kept reachable through a
        // fragment instance that outlives them.
        target.mIpBasicfunFirstresetpwdFrgPwd = null;
        target.mLiBasicfunFirstresetpwdFrgPwdIntensity = null;
        target.mIpBasicfunFirstresetpwdFrgPwdAgain = null;
        target.mBtnBasicfunFirstresetpwdFrgSubmit = null;
        target.mTvBasicfunFirstresetpwdFrgPrompt = null;
    }
}
