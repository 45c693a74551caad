/*
 * Lets the user pick a date from a vertical calendar and returns it as the activity result.
 * initView reads the current date and the allowed range from intent extras, limits the calendar to
 * that range, and jumps to the current date. A click sends the date back under
 * RESULT_DATE_SELECTED and closes the activity.
 */
package com.hikvision.handi.b_ym_duty.function.classduty;

import android.content.Intent;

import com.hikvision.handi.b_ym_duty.R;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.calendar.MNCalendarVertical;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.calendar.config.CalendarConfig;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.calendar.listener.OnCalendarItemClickListener;

import java.util.Calendar;
import java.util.Date;

/**
 * <p>
 *     此类描述：日历
 * </p>
 */
public class CalendarActivity extends StatusActivity {


    /**
     * 展示日历
     */
    MNCalendarVertical calendarView;

    /**
     * 当前选中的日期
     */
    Calendar calendar;

    /**
     * 需要选择的日期范围
     */
    private Date rangeStart;
    private Date rangeEnd;

    @Override
    protected int getLayoutId() {
        return R.layout.ym_duty_activity_calendar;
    }

    @Override
    protected void initView() {
        calendarView = (MNCalendarVertical) findViewById(R.id.mnCalendarVertical);
        // DATE_SELECTED is required, because Calendar.setTime throws a NullPointerException on a
        // null Date.
        Date selectedDate = (Date) getIntent().getSerializableExtra("DATE_SELECTED");
        calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        rangeStart = (Date) getIntent().getSerializableExtra("DATE_RANGE_START_CHOOSE");
        rangeEnd = (Date) getIntent().getSerializableExtra("DATE_RANGE_END_CHOOSE");
        // Range mode with setDateRange restricts which days can be picked, and 36 months are laid
        // out for scrolling.
        CalendarConfig config = new CalendarConfig.Builder()
                .setShowLunar(false)
                .setShowWeek(false)
                .setTextSize(19)
                .setRangeEnabled(true)
                .setDateRange(rangeStart, rangeEnd).setMonthCount(36).build();
        calendarView.setConfig(config);
        calendarView.setCurrentDate(calendar);
        calendarView.setOnCalendarItemClickListener(new OnCalendarItemClickListener() {
            @Override
            public void onItemClick(Date date) {
                // The launching intent is reused with DATE_SELECTED overwritten, so the range
                // extras travel back with the result.
                Intent intent = getIntent();
                intent.putExtra("DATE_SELECTED", date);
                setResult(ClassDutyActivity.RESULT_DATE_SELECTED, intent);
                finish();
            }

            // Long clicks on a date do nothing.
            @Override
            public void onItemLongClick(Date date) {

            }
        });
    }

}
