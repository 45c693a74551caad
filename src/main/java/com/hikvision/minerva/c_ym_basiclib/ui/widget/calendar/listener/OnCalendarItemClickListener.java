package com.hikvision.minerva.c_ym_basiclib.ui.widget.calendar.listener;

import java.util.Date;

/**
 * Tap and long press on a selectable day of MNCalendarVertical; the date is that day at 00:00.
 */
public interface OnCalendarItemClickListener {

    void onItemClick(Date date);

    void onItemLongClick(Date date);
}
