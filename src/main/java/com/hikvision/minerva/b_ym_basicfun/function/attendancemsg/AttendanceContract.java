package com.hikvision.minerva.b_ym_basicfun.function.attendancemsg;

import com.hikvision.minerva.b_ym_basicfun.base.BasicPresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;

import java.util.List;

/**
 * 考勤消息界面MVP规范
 */
public interface AttendanceContract {

    /**
     * 考勤消息界面的Presenter
     * 继承自{@link BasicPresenter}
     */
    abstract class AttendancePresenterBase extends BasicPresenter<AttendanceView> {
    }

    /**
     * 考勤消息界面的View
     * 继承自{@link MvpView}
     */
    interface AttendanceView extends MvpView {

        /**
         * 消息加载结果回调
         *
         * @param result   是否成功
         * @param page     当前页码
         * @param pageSize 每页的条目
         * @param messages 消息列表
         */
        void onMessagesLoaded(boolean result, int page, int pageSize, List<PushReceiveBody> messages);
    }
}
