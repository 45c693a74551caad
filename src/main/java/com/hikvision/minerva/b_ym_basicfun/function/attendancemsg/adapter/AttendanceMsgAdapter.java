package com.hikvision.minerva.b_ym_basicfun.function.attendancemsg.adapter;

import android.content.Context;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.push.bean.PushReceiveBody;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

/**
 * @desc : 考勤消息列表的Adapter类
 */
public class AttendanceMsgAdapter extends IBaseRecyclerViewAdapter<PushReceiveBody> {

    public AttendanceMsgAdapter(Context context, int layoutId, Object extraData) {
        super(context, layoutId, extraData);
    }


    @Override
    public void onBindItem(BaseViewHolder holder, int position, PushReceiveBody item, Object extraData) {
        // 设置人员名称
        String name = item.getPersonnelName();
        String personId = item.getPersonnelNo();

        // 拼接人员名称与编号
        if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(personId)) {
            name = name + " " + personId;
        } else if (!StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(personId)) {
            name = AppUtils.getString(R.string.ym_basicres_unknow) + " " + personId;
        } else if (!StringUtils.isNotEmpty(name) && !StringUtils.isNotEmpty(personId)) {
            name = AppUtils.getString(R.string.ym_basicres_unknow);
        }


        holder.setText(R.id.tv_basicfun_attendance_msg_item_name, name);
        // 设置部门名称
        holder.setText(R.id.tv_basicfun_attendance_msg_item_location, StringUtils.nullToEmpty(item.getDepartmentName()));

        holder.setText(R.id.tv_basicres_attendance_msg_item_time, StringUtils.nullToEmpty(item.getDateTime()));

        holder.setDefaultTypeface(R.id.tv_basicfun_attendance_msg_item_name, getContext());
        holder.setDefaultTypeface(R.id.tv_basicfun_attendance_msg_item_location, getContext());
        holder.setDefaultTypeface(R.id.tv_basicres_attendance_msg_item_time, getContext());

        if (!item.isRead()) {
            holder.setVisible(R.id.vw_basicfun_attendance_msg_item_flag, true);
        } else {
            holder.setVisible(R.id.vw_basicfun_attendance_msg_item_flag, false);
        }

        // 设置考勤状态
        String isCheck = getStringRes(R.string.ym_basicres_late);
        holder.setText(R.id.tv_basicfun_attendance_msg_item_state, isCheck);
        holder.setDefaultTypeface(R.id.tv_basicfun_attendance_msg_item_state, getContext());
    }
}
