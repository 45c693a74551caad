/*
 * Binds one alarm-device row into a list item. The event content, the device's organisation and a
 * time label go into three text views, which all get the default typeface. The time label is the
 * newest-message string followed by the row's time. The row's count drives an unread badge. The
 * base adapter calls onBindItem for each position it draws.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdevice.adapter;

import android.content.Context;

import com.hikvision.minerva.b_ym_alarm.R;
import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.bean.response.AlarmDeviceResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.MsgNumberView;


public class AlarmDeviceAdapter extends IBaseRecyclerViewAdapter<AlarmDeviceResponseBodyRow> {

    public AlarmDeviceAdapter(Context context, int itemLayoutId, Object extra) {
        super(context, itemLayoutId, extra);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position, AlarmDeviceResponseBodyRow data, Object extra) {
        //赋值名称
        holder.setText(R.id.tv_basicfun_alarm_msg_item_name, StringUtils.toSafeString(data.getEventContent()));
        //赋值组织
        holder.setText(R.id.tv_basicfun_alarm_msg_item_location, StringUtils.toSafeString(data.getDeviceOrgName()));
        //赋值时间
        holder.setText(R.id.tv_basicres_alarm_msg_item_time, getStringRes(R.string.ym_alarm_newest_msg) + StringUtils.toSafeString(data.getDateTime()));
        //设置文字Typeface
        holder.setTypeface(R.id.tv_basicfun_alarm_msg_item_name, TypefaceUtils.getDefaultTypeface());
        holder.setTypeface(R.id.tv_basicfun_alarm_msg_item_location, TypefaceUtils.getDefaultTypeface());
        holder.setTypeface(R.id.tv_basicres_alarm_msg_item_time, TypefaceUtils.getDefaultTypeface());
        //数量赋值
        int count = data.getCount();
        // The badge shows only for a positive count, and its text is capped: 150 shows "99+", 7
        // shows 7, and 0 or a negative count hides it, so a recycled item never keeps the previous
        // row's badge.
        if (count > 0) {
            if (count > 99) {
                MsgNumberView msgNumberView = (MsgNumberView) holder.getView(R.id.mv_basicfun_alarm_msg_item_count);
                msgNumberView.setText("99+");
            } else {
                MsgNumberView msgNumberView = (MsgNumberView) holder.getView(R.id.mv_basicfun_alarm_msg_item_count);
                msgNumberView.setText(count);
            }
            holder.setVisible(R.id.mv_basicfun_alarm_msg_item_count, true);
        } else {
            holder.setVisible(R.id.mv_basicfun_alarm_msg_item_count, false);
        }
    }

}
