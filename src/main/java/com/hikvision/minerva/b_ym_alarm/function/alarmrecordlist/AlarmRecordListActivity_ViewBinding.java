/*
 * Binds the activity's title bar and record list from its layout into the fields the activity
 * reads in initView, and clears them on unbind; a second unbind throws because the target is
 * already null.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_alarm.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class AlarmRecordListActivity_ViewBinding implements Unbinder {
  private AlarmRecordListActivity target;

  public AlarmRecordListActivity_ViewBinding(AlarmRecordListActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the quoted field name
    // in the message.
    target.mTbAlarmdevicelistActTitle = Utils.findRequiredViewAsType(source, R.id.tb_alarmdevicelist_act_title, "field 'mTbAlarmdevicelistActTitle'", YmBasiclibTitleBar.class);
    target.mRecDeviceListShow = Utils.findRequiredViewAsType(source, R.id.rec_alarmdevicelist_act_device_list_show, "field 'mRecDeviceListShow'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    AlarmRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbAlarmdevicelistActTitle = null;
    target.mRecDeviceListShow = null;
  }
}
