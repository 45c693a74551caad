package com.hikvision.minerva.b_ym_leave.base;

import com.hikvision.minerva.b_ym_leave.component.LeaveAppComponent;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BaseMVPFragment;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;

/*
 * @Content 请假App MVP基类Fragment
 */
public abstract class LeaveMVPFragment<P extends BasePresenter>
        extends BaseMVPFragment<P, Object, LeaveAppComponent> {
}
