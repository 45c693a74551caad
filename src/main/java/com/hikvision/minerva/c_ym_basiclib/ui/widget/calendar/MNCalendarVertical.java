/*
 * Lists config.getMonthCount() months in a RecyclerView below an optional weekday header, each
 * month a six-by-seven grid whose weeks start on Sunday. refresh works out the first listed month
 * from the range start, when a range is enabled and set, or else from the current date. It then
 * rebinds every month and scrolls to the current date's month. dayOf sets every day to midnight,
 * so the highlight and the range test compare whole days. Binding reads the shared config,
 * currentDate and firstMonth fields, and a tap reads the listener field.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.calendar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.calendar.config.CalendarConfig;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.calendar.listener.OnCalendarItemClickListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Vertical list of months (weeks Sunday to Saturday). The current date is highlighted; with a
 * range enabled, days outside it are grayed out and do not react. Tapping a day reports it.
 */
public class MNCalendarVertical extends LinearLayout {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final LinearLayout weekHeader;
    private final RecyclerView monthList;
    /**
     * Field initialisers run before the constructor body, so config and currentDate are ready when
     * the constructor calls refresh.
     */
    private CalendarConfig config = new CalendarConfig.Builder().build();
    private Calendar currentDate = dayOf(new Date());
    private OnCalendarItemClickListener listener;
    /**
     * First day of the first listed month.
     */
    private Calendar firstMonth;

    public MNCalendarVertical(Context context) {
        this(context, null);
    }

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        weekHeader = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            // Width 0 with weight 1 gives seven equal columns, which line up with the equal-weight
            // day cells of each month row.
            weekHeader.addView(cell(context, name), new LayoutParams(0, dp(36), 1));
        }
        addView(weekHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthList = new RecyclerView(context);
        monthList.setLayoutManager(new LinearLayoutManager(context));
        monthList.setAdapter(new MonthAdapter());
        addView(monthList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // refresh sets firstMonth here; without it the adapter's first bind would clone a null
        // firstMonth.
        refresh();
    }

    public void setConfig(CalendarConfig config) {
        this.config = config;
        refresh();
    }

    /**
     * Only the day counts, because dayOf drops the time of day.
     */
    public void setCurrentDate(Calendar calendar) {
        currentDate = dayOf(calendar.getTime());
        refresh();
    }

    public void setOnCalendarItemClickListener(OnCalendarItemClickListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        weekHeader.setVisibility(config.isShowWeek() ? VISIBLE : GONE);
        // With a range enabled and a start mid-month, the list starts on the 1st of that month.
        // Months before the first month are never listed.
        firstMonth = dayOf(config.isRangeEnabled() && config.getRangeStart() != null
                ? config.getRangeStart() : currentDate.getTime());
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);
        // Rebinding comes before the scroll, so the scroll target uses the new item count.
        monthList.getAdapter().notifyDataSetChanged();
        // Gives the number of months from firstMonth to the current date. Calendar months are
        // 0-based: first month index 10 of year Y and current month index 1 of year Y+1 give 12 +
        // 1 - 10 = 3.
        int index = (currentDate.get(Calendar.YEAR) - firstMonth.get(Calendar.YEAR)) * 12
                + currentDate.get(Calendar.MONTH) - firstMonth.get(Calendar.MONTH);
        // A current date before the first month gives a negative index and shows position 0. One
        // beyond the listed months shows the last month.
        monthList.scrollToPosition(Math.max(0, Math.min(index, config.getMonthCount() - 1)));
    }

    /**
     * With the range disabled every day passes, and a null start or end leaves that side open.
     * Both bounds are inclusive, because only days strictly before or strictly after are rejected.
     */
    private boolean isSelectable(Calendar day) {
        if (!config.isRangeEnabled()) {
            return true;
        }
        Date start = config.getRangeStart();
        Date end = config.getRangeEnd();
        return (start == null || !day.before(dayOf(start))) && (end == null || !day.after(dayOf(end)));
    }

    /**
     * Returns a new Calendar at 00:00:00.000 of the date's day in the default time zone, so two
     * values for the same day have equal millis.
     */
    private static Calendar dayOf(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private int dp(int value) {
        // Adds 0.5 to round to the nearest pixel: 36dp at density 2.625 is 94.5, plus 0.5 gives
        // 95.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {

        @Override
        public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MonthHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(MonthHolder holder, int position) {
            // The clone keeps the shared firstMonth unchanged as months are added; position 0 is
            // firstMonth itself.
            Calendar month = (Calendar) firstMonth.clone();
            month.add(Calendar.MONTH, position);
            holder.bind(month);
        }

        @Override
        public int getItemCount() {
            // The count is read from config on each call, so a new config's month count takes
            // effect when refresh notifies the adapter.
            return config.getMonthCount();
        }
    }

    /**
     * A month: its title and six rows of seven day cells.
     */
    private class MonthHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        /**
         * Six weeks of cells cover any month: a 31-day month starting on Saturday needs 6 leading
         * blanks + 31 = 37 of the 42 cells.
         */
        private final TextView[] days = new TextView[42];

        MonthHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            title = cell(context, "");
            root.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
            for (int row = 0; row < 6; row++) {
                LinearLayout week = new LinearLayout(context);
                for (int col = 0; col < 7; col++) {
                    TextView day = cell(context, "");
                    days[row * 7 + col] = day;
                    week.addView(day, new LayoutParams(0, dp(44), 1));
                }
                root.addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

        void bind(Calendar month) {
            Context context = itemView.getContext();
            // Calendar.MONTH is 0-based, hence the + 1.
            title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            // month is the 1st of the month, so this counts the blank cells before day 1. A month
            // starting on Wednesday gives 4 - 1 = 3, putting day 1 in cell 3.
            int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int length = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < days.length; i++) {
                TextView view = days[i];
                // With offset 3, cells 0 to 2 get values below 1 and stay blank, and cells past
                // the month's length are blank too.
                int dayOfMonth = i - offset + 1;
                // Holders are reused across months, so each cell is reset first. Otherwise the
                // handlers or highlight of the month shown before would linger.
                view.setOnClickListener(null);
                view.setOnLongClickListener(null);
                view.setBackgroundColor(0);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getTextSize());
                if (dayOfMonth < 1 || dayOfMonth > length) {
                    view.setText("");
                    view.setEnabled(false);
                    continue;
                }
                Calendar day = (Calendar) month.clone();
                day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                view.setText(String.valueOf(dayOfMonth));
                boolean selectable = isSelectable(day);
                view.setEnabled(selectable);
                // day comes from firstMonth, which dayOf set to midnight, and currentDate is also
                // at midnight, so equal millis means the same day.
                if (day.getTimeInMillis() == currentDate.getTimeInMillis()) {
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.ym_basicres_colorPrimary));
                    view.setTextColor(ContextCompat.getColor(context, R.color.ym_basicres_white));
                } else {
                    // A day that is not the current date gets the normal colour when selectable
                    // and the grayed colour otherwise.
                    view.setTextColor(ContextCompat.getColor(context, selectable
                            ? R.color.ym_basicres_notice_content_color : R.color.ym_basicres_notice_time_text_color));
                }
                if (selectable) {
                    // The date is fixed when the cell is bound, at midnight of this cell's day.
                    // The listener field is read at tap time, so a listener set later still gets
                    // the call.
                    Date date = day.getTime();
                    view.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onItemClick(date);
                        }
                    });
                    view.setOnLongClickListener(v -> {
                        if (listener != null) {
                            listener.onItemLongClick(date);
                        }
                        // Returning true consumes the long press, so no tap follows it.
                        return true;
                    });
                }
            }
        }
    }
}
