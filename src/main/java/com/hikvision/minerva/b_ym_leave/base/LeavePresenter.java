/*
 * Base presenter for leave screens. It adds only a repository field for subclasses to read data
 * through.
 */
package com.hikvision.minerva.b_ym_leave.base;

import com.hikvision.minerva.b_ym_leave.data.LeaveRepository;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

/*
 * @Content 请假模块基类Presenter
 */
public class LeavePresenter<V extends MvpView> extends BasePresenter<V> {
    protected LeaveRepository repository;
}
