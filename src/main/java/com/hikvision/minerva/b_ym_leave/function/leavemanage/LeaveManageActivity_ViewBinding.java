/*
 * Connects the activity's view fields to views found by id in the given source view, and sets them
 * all back to null on unbind.
 */
package com.hikvision.minerva.b_ym_leave.function.leavemanage;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_leave.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.YmBasiclibFilterNewView;

public class LeaveManageActivity_ViewBinding implements Unbinder {
  private LeaveManageActivity target;

  public LeaveManageActivity_ViewBinding(LeaveManageActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view has a different
    // type.
    target.mRecLeaveManageActListShow = Utils.findRequiredViewAsType(source, R.id.rec_leave_manage_act_list_show, "field 'mRecLeaveManageActListShow'", LRecyclerView.class);
    target.mImgLeaveManageActAddLeave = Utils.findRequiredViewAsType(source, R.id.img_leave_manage_act_add_leave, "field 'mImgLeaveManageActAddLeave'", ImageView.class);
    target.ymBasiclibFilterNewView = Utils.findRequiredViewAsType(source, R.id.niecece, "field 'ymBasiclibFilterNewView'", YmBasiclibFilterNewView.class);
    target.cl_empty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'cl_empty'", ConstraintLayout.class);
    target.mButtonAddLeave = Utils.findRequiredViewAsType(source, R.id.btn_basiclib_item_data_empty_operate, "field 'mButtonAddLeave'", Button.class);
  }

  @Override
  public void unbind() {
    LeaveManageActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecLeaveManageActListShow = null;
    target.mImgLeaveManageActAddLeave = null;
    target.ymBasiclibFilterNewView = null;
    target.cl_empty = null;
    target.mButtonAddLeave = null;
  }
}
