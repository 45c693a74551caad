/*
 * Screen that builds its layout in code: a labelled DatePicker for the start, another for the end,
 * and a confirm button, all inside a ScrollView. Each picker is preset from the matching Date
 * extra when one is given. On confirm, both pickers become Dates at midnight. If the end is not
 * before the start, they are sent back under the same extras. Otherwise a toast is shown and the
 * screen stays open.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Date range picker. Extras in and out: "DATE_RANGE_START_CHOOSE" and "DATE_RANGE_END_CHOOSE"
 * (Date; the given range is preselected); confirming a range whose end is not before its start
 * returns it with result code {@link #RESULT_DATE_RANGE}.
 */
public class CalendarActivity extends Activity {

    public static final String DATE_RANGE_START_CHOOSE = "DATE_RANGE_START_CHOOSE";
    public static final String DATE_RANGE_END_CHOOSE = "DATE_RANGE_END_CHOOSE";
    /**
     * Custom result code: callers must compare against this rather than RESULT_OK, and leaving
     * with back returns the default cancel code.
     */
    public static final int RESULT_DATE_RANGE = 513;

    private DatePicker startPicker;
    private DatePicker endPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        startPicker = addPicker(content, "开始日期", (Date) getIntent().getSerializableExtra(DATE_RANGE_START_CHOOSE));
        endPicker = addPicker(content, "结束日期", (Date) getIntent().getSerializableExtra(DATE_RANGE_END_CHOOSE));
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        content.addView(confirm);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);
    }

    private DatePicker addPicker(LinearLayout parent, String label, Date preset) {
        TextView title = new TextView(this);
        title.setText(label);
        parent.addView(title);
        DatePicker picker = new DatePicker(this);
        // Without an extra the picker keeps its default, today's date.
        if (preset != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(preset);
            picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        parent.addView(picker);
        return picker;
    }

    private static Date dateOf(DatePicker picker) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields, so two Dates for the same day are equal and a one-day
        // range (start equals end) is accepted.
        calendar.clear();
        // DatePicker months are 0-based like Calendar's, so they pass through unchanged.
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return calendar.getTime();
    }

    private void confirm() {
        Date start = dateOf(startPicker);
        Date end = dateOf(endPicker);
        if (end.before(start)) {
            ToastUtil.show("结束日期不能早于开始日期");
            return;
        }
        Intent data = new Intent();
        data.putExtra(DATE_RANGE_START_CHOOSE, start);
        data.putExtra(DATE_RANGE_END_CHOOSE, end);
        setResult(RESULT_DATE_RANGE, data);
        finish();
    }
}
