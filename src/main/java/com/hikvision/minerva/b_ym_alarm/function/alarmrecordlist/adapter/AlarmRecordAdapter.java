/*
 * Binds one alarm record row into a recycled list item. The event name, time and channel text come
 * from the row's getters, each passed through StringUtils.toDisplayText. The handled-state badge
 * is chosen from the row's integer status. IBaseRecyclerViewAdapter calls onBindItem once for each
 * bound position, passing the row for that position.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.adapter;

import android.content.Context;
import android.view.View;

import com.hikvision.minerva.b_ym_alarm.R;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

public class AlarmRecordAdapter extends IBaseRecyclerViewAdapter<AlarmRecordListResponseBodyRow> {

  public AlarmRecordAdapter(Context context, int layoutId,
      Object object) {
    super(context, layoutId, object);
  }

  /**
   * Every branch of the switch below sets the badge background, icon visibility, text and colour,
   * so a recycled item view never keeps the badge of the row it showed before.
   */
  @Override public void onBindItem(BaseViewHolder baseViewHolder, int position,
      AlarmRecordListResponseBodyRow bodyRow, Object object) {
    baseViewHolder.setText(R.id.tv_alarm_device_item_alarm_content,
        StringUtils.toDisplayText(bodyRow.getEventName()));
    baseViewHolder.setText(R.id.tv_alarm_device_item_alarm_time,
        StringUtils.toDisplayText(bodyRow.getDateTime()));

    // The channel column is filled from default3, not from channelNo.
    baseViewHolder.setText(R.id.tv_alarm_device_item_alarm_channel,
        StringUtils.toDisplayText(StringUtils.toDisplayText(bodyRow.getDefault3())));
    // Forced visible on every bind, so the channel line shows no matter what visibility the reused
    // view held before.
    baseViewHolder.setTextVisibility(R.id.tv_alarm_device_item_alarm_channel, View.VISIBLE);
    // Status 1 is handled and 0 is not handled. Any other value clears the badge background and
    // icon and sets the badge text and colour.
    switch (bodyRow.getStatus()) {
      // Example: a row with status 1 gets the handled drawable, a hidden icon, the handled string
      // and the notice-time text colour.
      case 1:
        baseViewHolder.setTextBackgroundRes(R.id.tv_alarm_device_item_handle_state,
            R.drawable.ym_alarm_background_handled);
        baseViewHolder.setImageViewVisibility(R.id.iv_nohandle, View.GONE);
        baseViewHolder.setTextRes(R.id.tv_alarm_device_item_handle_state, R.string.ym_alarm_handled);
        baseViewHolder.setTextColorRes(R.id.tv_alarm_device_item_handle_state,
            R.color.ym_basicres_notice_time_text_color);
        break;
     case 0:
        baseViewHolder.setTextBackgroundRes(R.id.tv_alarm_device_item_handle_state,
            R.drawable.ym_alarm_background_not_handle);
        // The not-handled icon is shown only in this branch; the other two hide it.
        baseViewHolder.setImageViewVisibility(R.id.iv_nohandle, View.VISIBLE);
        baseViewHolder.setTextRes(R.id.tv_alarm_device_item_handle_state,
            R.string.ym_alarm_not_handle);
        baseViewHolder.setTextColorRes(R.id.tv_alarm_device_item_handle_state,
            R.color.ym_basicres_nohandle);
        break;
      default:
        baseViewHolder.setTextBackgroundRes(R.id.tv_alarm_device_item_handle_state, 0);
        baseViewHolder.setImageViewVisibility(R.id.iv_nohandle, View.GONE);
        baseViewHolder.setTextColorRes(R.id.tv_alarm_device_item_handle_state,
            R.color.ym_basicres_black);
        baseViewHolder.setTextRes(R.id.tv_alarm_device_item_handle_state, R.string.ym_basicres_unknow);

    }
  }
}
