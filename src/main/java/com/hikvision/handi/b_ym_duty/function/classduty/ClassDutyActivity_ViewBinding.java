/*
 * Connects the activity's view fields to views in its layout by resource id and clears them again.
 * The constructor looks up each id with Butter Knife's findRequiredViewAsType, which throws if a
 * view is missing or of the wrong type, so the layout must contain all eight. unbind nulls the
 * same fields and drops the target; calling it a second time throws IllegalStateException.
 */
package com.hikvision.handi.b_ym_duty.function.classduty;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.handi.b_ym_duty.R;
import com.hikvision.handi.b_ym_duty.ui.dateshow.DateShowItem;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.YmBasiclibFilterNewView;

public class ClassDutyActivity_ViewBinding implements Unbinder {
    private ClassDutyActivity target;

    @UiThread
    public ClassDutyActivity_ViewBinding(ClassDutyActivity target, View source) {
        this.target = target;

        target.mRlTopBg = Utils.findRequiredViewAsType(source, R.id.rl_top_bg, "field 'mRlTopBg'", RelativeLayout.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        // This id is also the one onClick checks to open the calendar picker, so the week label
        // doubles as its trigger.
        target.mTextViewStudyDate = Utils.findRequiredViewAsType(source, R.id.tv_item_filter_view_menu_name, "field 'mTextViewStudyDate'", TextView.class);
        target.ymBasiclibFilterNewView = Utils.findRequiredViewAsType(source, R.id.yfnv_duty_manger_act_filter, "field 'ymBasiclibFilterNewView'", YmBasiclibFilterNewView.class);
        target.mDsiClassDutyDateShow = Utils.findRequiredViewAsType(source, R.id.dsi_duty_class_date_show, "field 'mDsiClassDutyDateShow'", DateShowItem.class);
        target.mRcvClassDutyListShow = Utils.findRequiredViewAsType(source, R.id.rec_duty_class_act_list_show, "field 'mRcvClassDutyListShow'", LRecyclerView.class);
        target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_duty_act_submit, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        ClassDutyActivity target = this.target;
        // A null target means unbind already ran; the exception reports the repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlTopBg = null;
        target.back = null;
        target.mTextViewStudyDate = null;
        target.ymBasiclibFilterNewView = null;
        target.mDsiClassDutyDateShow = null;
        target.mRcvClassDutyListShow = null;
        target.cl_empty = null;
        target.mBtnSubmit = null;
    }
}
