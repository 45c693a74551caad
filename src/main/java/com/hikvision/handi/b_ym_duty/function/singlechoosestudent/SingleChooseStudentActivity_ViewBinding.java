/*
 * Binds the activity's six view fields from the inflated layout by id and clears them again on
 * unbind. Each lookup is required, so construction fails if an id is missing from the layout or
 * its view has a different type. The constructor must therefore run after the activity's layout
 * has been set.
 */
package com.hikvision.handi.b_ym_duty.function.singlechoosestudent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.handi.b_ym_duty.R;
import com.hikvision.minerva.b_ym_common.ui.QuickIndexBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ClearEditText;

public class SingleChooseStudentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private SingleChooseStudentActivity target;

    @UiThread
    public SingleChooseStudentActivity_ViewBinding(SingleChooseStudentActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is missing or of
        // another type.
        target.mTtitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTtitleTV'", TextView.class);
        target.mEtChooseStudentSearch = Utils.findRequiredViewAsType(source, R.id.et_choose_student_search, "field 'mEtChooseStudentSearch'", ClearEditText.class);

        target.mFlChooseStudentNoEmpty = Utils.findRequiredViewAsType(source, R.id.fl_student_noempty, "field 'mFlChooseStudentNoEmpty'", FrameLayout.class);

        target.mLrvChooseStudentListShow = Utils.findRequiredViewAsType(source, R.id.rec_student_manage_act_list_show, "field 'mLrvChooseStudentListShow'", LRecyclerView.class);

        target.mQibChooseStudentIndex = Utils.findRequiredViewAsType(source, R.id.quick_bar, "field 'mQibChooseStudentIndex'", QuickIndexBar.class);
        target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SingleChooseStudentActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is nulled so the activity stops referring to the views once bindings are
        // cleared.
        target.mTtitleTV = null;
        target.mEtChooseStudentSearch = null;
        target.mFlChooseStudentNoEmpty = null;
        target.mLrvChooseStudentListShow = null;
        target.mQibChooseStudentIndex = null;
        target.cl_empty=null;
    }
}
