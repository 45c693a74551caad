/*
 * Binds the views of the new-leave screen to NewLeaveActivity's fields with ButterKnife and clears
 * them again. The constructor looks up each id in the given root view and assigns the view to its
 * field, so it must run after that layout is in place. unbind nulls the same fields and the stored
 * target. Each field set in the constructor must also be cleared in unbind, and both lists keep
 * the same order.
 */
package com.hikvision.minerva.b_ym_leave.function.newleave;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_leave.R;
import com.hikvision.minerva.b_ym_leave.ui.widget.YmNewLeaveItme;

public class NewLeaveActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null here marks the bindings as cleared.
     */
    private NewLeaveActivity target;

    public NewLeaveActivity_ViewBinding(NewLeaveActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws an exception that quotes the given field description when
        // the id is missing from the view or the view has another type. A layout change therefore
        // fails at bind time rather than showing up later as a null field.
        target.cancel = Utils.findRequiredViewAsType(view, R.id.tv_new_leave_cancel, "field 'cancel'", TextView.class);
        // This field is bound to the generic title id, not to an id specific to this screen.
        target.mTvLeaveNewLeaveActTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTvLeaveNewLeaveActTitle'",
                TextView.class);
        target.mTvLeaveNewLeaveActStudentName = Utils.findRequiredViewAsType(view, R.id.tv_leave_new_leave_act_student_name,
                "field 'mTvLeaveNewLeaveActStudentName'", YmNewLeaveItme.class);
        target.mLlLeaveNewLeaveActHidden = Utils.findRequiredViewAsType(view, R.id.ll_leave_new_leave_act_hidden,
                "field 'mLlLeaveNewLeaveActHidden'", LinearLayout.class);
        // The student number field is looked up by the student_id view id.
        target.mTvLeaveNewLeaveActStudentNum = Utils.findRequiredViewAsType(view, R.id.tv_leave_new_leave_act_student_id,
                "field 'mTvLeaveNewLeaveActStudentNum'", YmNewLeaveItme.class);
        target.mTvLeaveNewLeaveActStudentClass = Utils.findRequiredViewAsType(view,
                R.id.tv_leave_new_leave_act_student_class, "field 'mTvLeaveNewLeaveActStudentClass'",
                YmNewLeaveItme.class);
        target.mTvLeaveNewLeaveActStartTime = Utils.findRequiredViewAsType(view, R.id.tv_leave_new_leave_act_start_time,
                "field 'mTvLeaveNewLeaveActStartTime'", YmNewLeaveItme.class);
        target.mTvLeaveNewLeaveActEndTime = Utils.findRequiredViewAsType(view, R.id.tv_leave_new_leave_act_end_time,
                "field 'mTvLeaveNewLeaveActEndTime'", YmNewLeaveItme.class);
        target.sick = Utils.findRequiredViewAsType(view, R.id.tv_leave_type_sick, "field 'sick'", TextView.class);
        target.something = Utils.findRequiredViewAsType(view, R.id.tv_leave_type_something, "field 'something'",
                TextView.class);
        target.others = Utils.findRequiredViewAsType(view, R.id.tv_leave_type_others, "field 'others'", TextView.class);
        target.mEtLeaveNewLeaveActInputSeason = Utils.findRequiredViewAsType(view, R.id.et_leave_new_leave_act_input_season,
                "field 'mEtLeaveNewLeaveActInputSeason'", EditText.class);
        target.mTvLeaveNewLeaveActSeasonTextLimit = Utils.findRequiredViewAsType(view,
                R.id.tv_leave_new_leave_act_season_text_limit, "field 'mTvLeaveNewLeaveActSeasonTextLimit'",
                TextView.class);
        target.mBtnLeaveNewLeaveActSubmit = Utils.findRequiredViewAsType(view, R.id.btn_leave_new_leave_act_submit,
                "field 'mBtnLeaveNewLeaveActSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        NewLeaveActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of nulling the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before its fields, so the guard above trips on any later
        // call.
        this.target = null;
        target.cancel = null;
        target.mTvLeaveNewLeaveActTitle = null;
        target.mTvLeaveNewLeaveActStudentName = null;
        target.mLlLeaveNewLeaveActHidden = null;
        target.mTvLeaveNewLeaveActStudentNum = null;
        target.mTvLeaveNewLeaveActStudentClass = null;
        target.mTvLeaveNewLeaveActStartTime = null;
        target.mTvLeaveNewLeaveActEndTime = null;
        target.sick = null;
        target.something = null;
        target.others = null;
        target.mEtLeaveNewLeaveActInputSeason = null;
        target.mTvLeaveNewLeaveActSeasonTextLimit = null;
        target.mBtnLeaveNewLeaveActSubmit = null;
    }
}
