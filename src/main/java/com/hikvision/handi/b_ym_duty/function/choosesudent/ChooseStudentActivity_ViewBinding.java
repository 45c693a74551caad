/*
 * Binds the activity's view fields to views in its layout by id, in ButterKnife's
 * generated-binding form, and nulls them again on unbind. The constructor looks up each required
 * view and casts it to the field's type; unbind clears every field and the target reference.
 */
package com.hikvision.handi.b_ym_duty.function.choosesudent;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.handi.b_ym_duty.R;
import com.hikvision.minerva.b_ym_common.ui.QuickIndexBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ClearEditText;

public class ChooseStudentActivity_ViewBinding implements Unbinder {
  private ChooseStudentActivity target;

  public ChooseStudentActivity_ViewBinding(ChooseStudentActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mEtChooseStudentSearch = Utils.findRequiredViewAsType(source, R.id.et_choose_student_search, "field 'mEtChooseStudentSearch'", ClearEditText.class);
    target.hsv_line = Utils.findRequiredView(source, R.id.hsv_line, "field 'hsv_line'");
    target.mHsvChooseStudentScroll = Utils.findRequiredViewAsType(source, R.id.hsv_choose_scroll, "field 'mHsvChooseStudentScroll'", HorizontalScrollView.class);
    target.mLlChooseStudentSelected = Utils.findRequiredViewAsType(source, R.id.ll_student_choosed, "field 'mLlChooseStudentSelected'", LinearLayout.class);
    target.mFlChooseStudentNoEmpty = Utils.findRequiredViewAsType(source, R.id.fl_student_noempty, "field 'mFlChooseStudentNoEmpty'", FrameLayout.class);
    target.mLrvChooseStudentListShow = Utils.findRequiredViewAsType(source, R.id.rec_student_manage_act_list_show, "field 'mLrvChooseStudentListShow'", LRecyclerView.class);
    target.mQibChooseStudentIndex = Utils.findRequiredViewAsType(source, R.id.quick_bar, "field 'mQibChooseStudentIndex'", QuickIndexBar.class);
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ChooseStudentActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.mEtChooseStudentSearch = null;
    target.hsv_line = null;
    target.mHsvChooseStudentScroll = null;
    target.mLlChooseStudentSelected = null;
    target.mFlChooseStudentNoEmpty = null;
    target.mLrvChooseStudentListShow = null;
    target.mQibChooseStudentIndex = null;
    target.cl_empty = null;
  }
}
