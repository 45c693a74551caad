package com.hikvision.minerva.b_ym_basicfun.function.attendancemsg;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.b_ym_basicfun.R;

public class AttendanceFragment_ViewBinding implements Unbinder {
    private AttendanceFragment target;

    public AttendanceFragment_ViewBinding(AttendanceFragment target, View source) {
        this.target = target;

        target.mRecBasicfunAttendancemsgActMsgShow = Utils.findRequiredViewAsType(source, R.id.rec_basicfun_attendancemsg_act_msg_show, "field 'mRecBasicfunAttendancemsgActMsgShow'", LRecyclerView.class);
        target.ym_basicfun_message_empty = Utils.findRequiredViewAsType(source, R.id.ym_basicfun_message_empty, "field 'ym_basicfun_message_empty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AttendanceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecBasicfunAttendancemsgActMsgShow = null;
        target.ym_basicfun_message_empty = null;
    }
}
