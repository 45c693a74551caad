/*
 * Binds the seven views of the date-picker dialog into a NewLeaveActivity.DialogViewHolder, and
 * releases them again. The constructor looks up each view by id under the given source view and
 * stores it, cast to its type, in the matching holder field. unbind sets those same fields to null
 * and drops the holder. It works once per binding: a second call finds the holder reference
 * already gone and throws.
 */
package com.hikvision.minerva.b_ym_leave.function.newleave;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_leave.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view.TextWheelPicker;

public class NewLeaveActivity$DialogViewHolder_ViewBinding implements Unbinder {
  private NewLeaveActivity.DialogViewHolder target;

  public NewLeaveActivity$DialogViewHolder_ViewBinding(NewLeaveActivity.DialogViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is absent under source or the view has
    // another type. The quoted field name only labels that failure message.
    target.mTvLeaveDialogCancel = Utils.findRequiredViewAsType(source, R.id.tv_leave_dialog_cancel, "field 'mTvLeaveDialogCancel'", TextView.class);
    target.mTvLeaveDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_leave_dialog_title, "field 'mTvLeaveDialogTitle'", TextView.class);
    target.mTvLeaveDialogSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_leave_dialog_subtitle, "field 'mTvLeaveDialogSubtitle'", TextView.class);
    target.mTvLeaveDialogConfirm = Utils.findRequiredViewAsType(source, R.id.tv_leave_dialog_confirm, "field 'mTvLeaveDialogConfirm'", TextView.class);
    target.mTwpLeaveDialogDate = Utils.findRequiredViewAsType(source, R.id.twp_leave_dialog_date, "field 'mTwpLeaveDialogDate'", TextWheelPicker.class);
    target.mTwpLeaveDialogTime = Utils.findRequiredViewAsType(source, R.id.twp_leave_dialog_time, "field 'mTwpLeaveDialogTime'", TextWheelPicker.class);
    target.mTwpLeaveDialogWorkRest = Utils.findRequiredViewAsType(source, R.id.twp_leave_dialog_workrest, "field 'mTwpLeaveDialogWorkRest'", TextWheelPicker.class);
  }

  @Override
  public void unbind() {
    NewLeaveActivity.DialogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before the fields are, so a repeated unbind reaches the
    // IllegalStateException above instead of nulling fields twice.
    this.target = null;

    target.mTvLeaveDialogCancel = null;
    target.mTvLeaveDialogTitle = null;
    target.mTvLeaveDialogSubtitle = null;
    target.mTvLeaveDialogConfirm = null;
    target.mTwpLeaveDialogDate = null;
    target.mTwpLeaveDialogTime = null;
    target.mTwpLeaveDialogWorkRest = null;
  }
}
