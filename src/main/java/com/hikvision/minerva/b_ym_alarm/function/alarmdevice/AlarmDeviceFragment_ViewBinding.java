/*
 * Butter Knife binding that looks up the fragment's recycler and empty layout in the inflated view
 * and clears them again on unbind.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdevice;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_alarm.R;

public class AlarmDeviceFragment_ViewBinding implements Unbinder {
  private AlarmDeviceFragment target;

  public AlarmDeviceFragment_ViewBinding(AlarmDeviceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type, so the
    // layout must contain both views.
    target.mRecAlarmhandleActAlarmListShow = Utils.findRequiredViewAsType(source,  R.id.rec_alarmhandle_act_alarm_list_show, "field 'mRecAlarmhandleActAlarmListShow'", LRecyclerView.class);
    target.ym_basicfun_message_empty = Utils.findRequiredViewAsType(source,  R.id.ym_basicfun_message_empty, "field 'ym_basicfun_message_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlarmDeviceFragment target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecAlarmhandleActAlarmListShow = null;
    target.ym_basicfun_message_empty = null;
  }
}
