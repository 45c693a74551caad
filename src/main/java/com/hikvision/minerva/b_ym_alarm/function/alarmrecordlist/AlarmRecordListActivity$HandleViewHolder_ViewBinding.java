/*
 * Wires the batch-handle dialog's views into an AlarmRecordListActivity.HandleViewHolder. The
 * constructor finds the title, the opinion input, its length counter and the cancel and confirm
 * buttons in the inflated dialog view and stores them in the holder's fields; unbind clears them
 * again. ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hikvision.minerva.b_ym_alarm.R;

public class AlarmRecordListActivity$HandleViewHolder_ViewBinding implements Unbinder {
  private AlarmRecordListActivity.HandleViewHolder target;

  public AlarmRecordListActivity$HandleViewHolder_ViewBinding(
      AlarmRecordListActivity.HandleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view has another type, so the dialog layout must keep all five ids.
    target.mTvAlarmDialogHandleOpinionsTitle = Utils.findRequiredViewAsType(source, R.id.tv_alarm_dialog_handle_opinions_title, "field 'mTvAlarmDialogHandleOpinionsTitle'", TextView.class);
    target.mEtAlarmDialogHandleOpinionsContent = Utils.findRequiredViewAsType(source, R.id.et_alarm_dialog_handle_opinions_content, "field 'mEtAlarmDialogHandleOpinionsContent'", EditText.class);
    target.mTvAlarmDialogHandleOpinionsContentLimit = Utils.findRequiredViewAsType(source, R.id.tv_alarm_dialog_handle_opinions_content_limit, "field 'mTvAlarmDialogHandleOpinionsContentLimit'", TextView.class);
    target.mTvAlarmDialogHandleOpinionsCancel = Utils.findRequiredViewAsType(source, R.id.tv_alarm_dialog_handle_opinions_cancel, "field 'mTvAlarmDialogHandleOpinionsCancel'", TextView.class);
    target.mTvAlarmDialogHandleOpinionsConfirm = Utils.findRequiredViewAsType(source, R.id.tv_alarm_dialog_handle_opinions_confirm, "field 'mTvAlarmDialogHandleOpinionsConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmRecordListActivity.HandleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAlarmDialogHandleOpinionsTitle = null;
    target.mEtAlarmDialogHandleOpinionsContent = null;
    target.mTvAlarmDialogHandleOpinionsContentLimit = null;
    target.mTvAlarmDialogHandleOpinionsCancel = null;
    target.mTvAlarmDialogHandleOpinionsConfirm = null;
  }
}
