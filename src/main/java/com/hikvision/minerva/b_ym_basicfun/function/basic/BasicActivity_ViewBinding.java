/*
 * Binds the activity's title bar and fragment container to its fields when constructed and clears
 * them on unbind. Butter Knife's required lookup fails at once when either view is missing or of
 * another type, and a second unbind throws because the first clears the target reference.
 */
package com.hikvision.minerva.b_ym_basicfun.function.basic;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class BasicActivity_ViewBinding implements Unbinder {
    private BasicActivity target;

    @UiThread
    public BasicActivity_ViewBinding(BasicActivity target, View source) {
        this.target = target;

        target.mTbBasicfunBasicActTitle = Utils.findRequiredViewAsType(source, R.id.tb_basicfun_basic_act_title, "field 'mTbBasicfunBasicActTitle'", YmBasiclibTitleBar.class);
        target.mFrmBasicfunBasicActFragmentGroup = Utils.findRequiredViewAsType(source, R.id.frm_basicfun_basic_act_fragment_group, "field 'mFrmBasicfunBasicActFragmentGroup'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BasicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTbBasicfunBasicActTitle = null;
        target.mFrmBasicfunBasicActFragmentGroup = null;
    }
}
