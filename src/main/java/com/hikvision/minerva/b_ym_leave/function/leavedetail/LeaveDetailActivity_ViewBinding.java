/*
 * Binds the detail activity's view fields to views in its layout and clears them again. The
 * constructor looks up each required view by id and casts it to the field's type, storing it on
 * the target activity. unbind nulls every field and the stored target, so the bindings can be
 * cleared only once. The field set here matches the view fields LeaveDetailActivity declares.
 */
package com.hikvision.minerva.b_ym_leave.function.leavedetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_leave.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibCircleImageView;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound; null after unbind, which also marks the binding as
   * cleared.
   */
  private LeaveDetailActivity target;

  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the given field if the id is missing
    // from the layout or the view has the wrong type.
    target.mCivLeaveDetailActHeader = Utils.findRequiredViewAsType(source, R.id.img_common_item_leave_detail_header, "field 'mCivLeaveDetailActHeader'", YmBasiclibCircleImageView.class);
    target.mTvLeaveDetailActStudentnum = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_leave_studentId, "field 'mTvLeaveDetailActStudentnum'", TextView.class);
    target.mTvLeaveDetailActNameAndId = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_name_and_id, "field 'mTvLeaveDetailActNameAndId'", TextView.class);
    target.mTvLeaveDetailActLeaveState = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_leave_state, "field 'mTvLeaveDetailActLeaveState'", TextView.class);
    target.mTvLeaveDetailActStartYear = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_start_year, "field 'mTvLeaveDetailActStartYear'", TextView.class);
    target.mTvLeaveDetailActStartDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_start_date, "field 'mTvLeaveDetailActStartDate'", TextView.class);
    target.mTvLeaveDetailActDateTo = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_date_to, "field 'mTvLeaveDetailActDateTo'", TextView.class);
    target.mTvLeaveDetailActEndYear = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_end_year, "field 'mTvLeaveDetailActEndYear'", TextView.class);
    target.mTvLeaveDetailActEndDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_end_date, "field 'mTvLeaveDetailActEndDate'", TextView.class);
    target.mTvLeaveDetailActUpdateTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_update_time_title, "field 'mTvLeaveDetailActUpdateTimeTitle'", TextView.class);
    target.mTvLeaveDetailActUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_update_time, "field 'mTvLeaveDetailActUpdateTime'", TextView.class);
    target.mTvLeaveDetailActCreatePersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_create_person_title, "field 'mTvLeaveDetailActCreatePersonTitle'", TextView.class);
    target.mTvLeaveDetailActCreatePerson = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_create_person, "field 'mTvLeaveDetailActCreatePerson'", TextView.class);
    target.mTvLeaveDetailActOrganizationTitle = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_organization_title, "field 'mTvLeaveDetailActOrganizationTitle'", TextView.class);
    target.mTvLeaveDetailActOrganization = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_organization, "field 'mTvLeaveDetailActOrganization'", TextView.class);
    target.mTvLeaveDetailActLeaveReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_leave_reason_title, "field 'mTvLeaveDetailActLeaveReasonTitle'", TextView.class);
    target.mTvLeaveDetailActLeaveReason = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_leave_reason, "field 'mTvLeaveDetailActLeaveReason'", TextView.class);
    target.mTvLeaveDetailActTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_leave_detail_act_leave_type_content, "field 'mTvLeaveDetailActTypeContent'", TextView.class);
    // The manage entry is looked up as a TextView under the same id that
    // LeaveDetailActivity.onClick checks to open the manage dialog.
    target.mTvDetailManger = Utils.findRequiredViewAsType(source, R.id.img_leave_detail_manager, "field 'mTvDetailManger'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mCivLeaveDetailActHeader = null;
    target.mTvLeaveDetailActStudentnum = null;
    target.mTvLeaveDetailActNameAndId = null;
    target.mTvLeaveDetailActLeaveState = null;
    target.mTvLeaveDetailActStartYear = null;
    target.mTvLeaveDetailActStartDate = null;
    target.mTvLeaveDetailActDateTo = null;
    target.mTvLeaveDetailActEndYear = null;
    target.mTvLeaveDetailActEndDate = null;
    target.mTvLeaveDetailActUpdateTimeTitle = null;
    target.mTvLeaveDetailActUpdateTime = null;
    target.mTvLeaveDetailActCreatePersonTitle = null;
    target.mTvLeaveDetailActCreatePerson = null;
    target.mTvLeaveDetailActOrganizationTitle = null;
    target.mTvLeaveDetailActOrganization = null;
    target.mTvLeaveDetailActLeaveReasonTitle = null;
    target.mTvLeaveDetailActLeaveReason = null;
    target.mTvLeaveDetailActTypeContent = null;
    target.mTvDetailManger = null;
  }
}
