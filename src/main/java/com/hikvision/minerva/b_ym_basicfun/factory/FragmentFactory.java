/*
 * Builds a fragment from a class's simple name, matching ResetPwdFragment, PhoneFragment or
 * LoginFragment and passing type to that class's newInstance.
 */
package com.hikvision.minerva.b_ym_basicfun.factory;

import android.support.v4.app.Fragment;

import com.hikvision.minerva.b_ym_basicfun.function.login.LoginFragment;
import com.hikvision.minerva.b_ym_basicfun.function.phone.PhoneFragment;
import com.hikvision.minerva.b_ym_basicfun.function.resetpwd.ResetPwdFragment;

/**
 * <p>Fragment工厂类</p>
 */
public class FragmentFactory {

    /**
     * Matching uses equals and is case-sensitive. For example, "LoginFragment" matches, but
     * "loginFragment" or any unknown or null name falls through.
     */
    public static Fragment createFragment(String name,int type) {
        Fragment fragment = null;
        if (ResetPwdFragment.class.getSimpleName().equals(name)) {
            fragment = ResetPwdFragment.newInstance(type);
        } else if (PhoneFragment.class.getSimpleName().equals(name)) {
            fragment = PhoneFragment.newInstance(type);
        } else if (LoginFragment.class.getSimpleName().equals(name)) {
            fragment = LoginFragment.newInstance(type);
        } else if(PhoneFragment.class.getSimpleName().equals(name)){
            fragment = PhoneFragment.newInstance(type);
        }
        // Returns null when no name matched, so callers must check the result before using it.
        return fragment;
    }

}
