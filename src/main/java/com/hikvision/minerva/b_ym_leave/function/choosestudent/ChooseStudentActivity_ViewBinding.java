/*
 * Binds the six view fields of ChooseStudentActivity to views found by id in a source view, and
 * clears them again on unbind. The constructor must run before the activity touches any of these
 * fields, and unbind may run only once.
 */
package com.hikvision.minerva.b_ym_leave.function.choosestudent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_common.ui.QuickIndexBar;
import com.hikvision.minerva.b_ym_leave.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.YmBasiclibFilterNewView;

public class ChooseStudentActivity_ViewBinding implements Unbinder {
  private ChooseStudentActivity target;

  @UiThread
  public ChooseStudentActivity_ViewBinding(ChooseStudentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.mTbLeaveChooseStudentActTitle = Utils.findRequiredViewAsType(source, R.id.tb_leave_choose_student_act_title, "field 'mTbLeaveChooseStudentActTitle'", YmBasiclibTitleBar.class);
    target.ymBasiclibFilterNewView = Utils.findRequiredViewAsType(source, R.id.yfnv_filter, "field 'ymBasiclibFilterNewView'", YmBasiclibFilterNewView.class);
    target.mFlChooseStudentNoEmpty = Utils.findRequiredViewAsType(source, R.id.fl_student_noempty, "field 'mFlChooseStudentNoEmpty'", FrameLayout.class);
    target.mRecLeaveChooseStudentActStudentListShow = Utils.findRequiredViewAsType(source, R.id.rec_leave_choose_student_act_student_list_show, "field 'mRecLeaveChooseStudentActStudentListShow'", LRecyclerView.class);
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
    target.mQibChooseStudentIndex = Utils.findRequiredViewAsType(source, R.id.quick_bar, "field 'mQibChooseStudentIndex'", QuickIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStudentActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbLeaveChooseStudentActTitle = null;
    target.ymBasiclibFilterNewView = null;
    target.mFlChooseStudentNoEmpty = null;
    target.mRecLeaveChooseStudentActStudentListShow = null;
    target.cl_empty = null;
    target.mQibChooseStudentIndex = null;
  }
}
