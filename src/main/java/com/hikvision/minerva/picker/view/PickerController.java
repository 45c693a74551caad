/*
 * Inflates options.layoutRes into a FrameLayout root and makes that root the content of a Dialog.
 * The wheels are kept in one array indexed by the column constants. Each wheel item index maps to
 * a value: the year index is counted from startYear, the month index is the 0-based
 * Calendar.MONTH, and the day index is the day minus one. Turning the year or month wheel rebuilds
 * the day wheel for that month's length. Each time a wheel settles, getTime rebuilds a Date from
 * all six indexes, and that Date is passed to the listeners.
 */
package com.hikvision.minerva.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hikvision.minerva.picker.R;
import com.hikvision.minerva.picker.adapter.RangeWheelAdapter;
import com.hikvision.minerva.picker.configure.PickerOptions;
import com.hikvision.minerva.wheel.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker dialog built from PickerOptions: year, month, day, hour, minute and second
 * wheels, each shown when its flag in options.selectedItems is set. The button labelled with
 * options.cancelText (btnCancel) delivers the picked date to the time-select listener and the
 * SelectListener; the button labelled with options.submitText (btnSubmit) runs
 * options.submitClickListener, or dismisses when there is none. Callers give these two labels
 * the texts "confirm" and "cancel" respectively.
 */
public class PickerController {

    /**
     * Gets the picked date together with the clicked button, and is called before the
     * SelectListener from options.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * These constants index the wheels array and the ids, labels, offsets and cyclic arrays in
     * initWheels, so all of them must keep the same order.
     */
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final PickerOptions options;
    private final Dialog dialog;
    private final ViewGroup contentContainer;
    /**
     * An entry stays null when the layout lacks that wheel, so every access goes through a null
     * check.
     */
    private final WheelView[] wheels = new WheelView[6];
    /**
     * The year shown by item 0 of the year wheel; for example, with startYear 1900 the year 2024
     * sits at index 124.
     */
    private final int startYear;
    private OnTimeSelectListener onTimeSelectListener;

    public PickerController(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        FrameLayout root = new FrameLayout(context);
        contentContainer = (ViewGroup) LayoutInflater.from(context).inflate(options.layoutRes, root, false);
        // A clickable content view consumes its own taps, so only taps on the bare root reach the
        // dismiss listener below.
        contentContainer.setClickable(true);
        root.addView(contentContainer);
        if (options.outSideCancelable) {
            root.setOnClickListener(v -> dismiss());
        }
        dialog = new Dialog(context, R.style.custom_dialog2);
        // With this flag off, neither the back key nor a tap outside the content closes the
        // dialog.
        dialog.setCancelable(options.outSideCancelable);
        dialog.setContentView(root);

        // The year comes from startDate if set, else from a positive startYear, else 1900; the end
        // year follows the same rule with 2100 as its default.
        startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR)
                : options.startYear > 0 ? options.startYear : 1900;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR)
                : options.endYear > 0 ? options.endYear : 2100;
        // The formatter runs after the top bar and wheels are styled, so its changes win; setDate
        // comes last because it needs the adapters in place.
        initTopBar(context);
        initWheels(context, endYear);
        if (options.layoutFormatter != null) {
            options.layoutFormatter.customLayout(contentContainer);
        }
        setDate(options.selectedDate != null ? options.selectedDate : Calendar.getInstance());
    }

    private void initTopBar(Context context) {
        View topBar = contentContainer.findViewById(R.id.rv_topbar);
        if (topBar != null) {
            topBar.setBackgroundColor(options.backgroundColor);
        }
        Button btnSubmit = (Button) contentContainer.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) contentContainer.findViewById(R.id.btnCancel);
        TextView tvTitle = (TextView) contentContainer.findViewById(R.id.tvTitle);
        btnSubmit.setText(options.submitText != null ? options.submitText : context.getString(R.string.pickerview_cancel));
        btnCancel.setText(options.cancelText != null ? options.cancelText : context.getString(R.string.pickerview_submit));
        tvTitle.setText(options.labelText != null ? options.labelText : "");
        btnSubmit.setTextColor(options.submitColor);
        btnCancel.setTextColor(options.cancelColor);
        tvTitle.setTextColor(options.textColorCenter);
        btnSubmit.setTextSize(options.textSizeSubmitCancel);
        btnCancel.setTextSize(options.textSizeSubmitCancel);
        tvTitle.setTextSize(options.textSizeCenter);
        btnSubmit.setOnClickListener(this::onSubmitClick);
        btnCancel.setOnClickListener(this::onCancelClick);
    }

    private void initWheels(Context context, int endYear) {
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        String[] labels = {
                label(context, options.yearLabel, R.string.pickerview_year),
                label(context, options.monthLabel, R.string.pickerview_month),
                label(context, options.dayLabel, R.string.pickerview_day),
                label(context, options.hourLabel, R.string.pickerview_hours),
                label(context, options.minuteLabel, R.string.pickerview_minutes),
                label(context, options.secondLabel, R.string.pickerview_seconds)};
        int[] offsets = {options.xOffsetYear, options.xOffsetMonth, options.xOffsetDay,
                options.xOffsetHour, options.xOffsetMinute, options.xOffsetSecond};
        boolean[] cyclic = {options.cyclicYear, options.cyclicMonth, options.cyclicDay,
                options.cyclicHour, false, false};
        View timePicker = contentContainer.findViewById(R.id.timepicker);
        if (timePicker != null) {
            timePicker.setBackgroundColor(options.wheelBackgroundColor);
        }
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = (WheelView) contentContainer.findViewById(ids[i]);
            wheels[i] = wheel;
            if (wheel == null) {
                continue;
            }
            // A wheel is shown only when selectedItems has a true entry at its column; a null or
            // shorter array hides it.
            boolean shown = options.selectedItems != null && i < options.selectedItems.length && options.selectedItems[i];
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setLabel(labels[i]);
            wheel.setTextXOffset(offsets[i]);
            // The global cyclic flag overrides the per-column flags; minutes and seconds can only
            // be made cyclic through it.
            wheel.setCyclic(options.cyclic || cyclic[i]);
            wheel.setGravity(options.gravity);
            wheel.setTextSize(options.textSizeOut);
            wheel.setTextColorOut(options.wheelTextColorOut);
            wheel.setTextColorCenter(options.wheelTextColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setDividerType(options.dividerType);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setCenterLabel(options.isCenterLabel);
            wheel.setTypeface(options.font);
            // The column is copied into a final local for the lambda; the index passed to the
            // listener is ignored because the values are read back from the wheels.
            final int column = i;
            wheel.setOnItemSelectedListener(index -> onWheelSelected(column));
        }
        setAdapter(YEAR, startYear, endYear);
        setAdapter(MONTH, 1, 12);
        // The day wheel starts with 31 days; updateDays later trims it to the chosen month.
        setAdapter(DAY, 1, 31);
        setAdapter(HOUR, 0, 23);
        setAdapter(MINUTE, 0, 59);
        setAdapter(SECOND, 0, 59);
    }

    private static String label(Context context, String label, int defaultRes) {
        return label != null ? label : context.getString(defaultRes);
    }

    /**
     * Each call installs a new adapter, and item index i stands for min + i.
     */
    private void setAdapter(int column, int min, int max) {
        if (wheels[column] != null) {
            wheels[column].setAdapter(new RangeWheelAdapter(min, max));
        }
    }

    private int current(int column, int fallback) {
        // A missing wheel counts as index 0, which means startYear, January, the 1st, or zero for
        // the time fields.
        return wheels[column] != null ? wheels[column].getCurrentItem() : fallback;
    }

    private void setCurrent(int column, int index) {
        if (wheels[column] != null) {
            wheels[column].setCurrentItem(index);
        }
    }

    /**
     * Gives the day wheel as many days as the chosen month has, keeping the chosen day where it
     * still exists.
     */
    private void updateDays() {
        if (wheels[DAY] == null) {
            return;
        }
        Calendar month = Calendar.getInstance();
        // clear() removes the current time's fields, so only year, month and day 1 decide the
        // month length. For example, year index 124 and month index 1 with startYear 1900 give
        // February 2024, which has 29 days.
        month.clear();
        month.set(startYear + current(YEAR, 0), current(MONTH, 0), 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day index is read before the adapter is replaced, then clamped: the 31st (index 30)
        // becomes index 28, the 29th, in February 2024.
        int day = wheels[DAY].getCurrentItem();
        setAdapter(DAY, 1, days);
        wheels[DAY].setCurrentItem(Math.min(day, days - 1));
    }

    private void onWheelSelected(int column) {
        // Only the year and month columns change how many days the month has.
        if (column == YEAR || column == MONTH) {
            updateDays();
        }
        if (options.dataSelectListener != null) {
            options.dataSelectListener.onTimeSelectChanged(getTime());
        }
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The day is first set to 1 so that getActualMaximum measures the chosen month, and is
        // then clamped; index 30 in April gives day 30.
        calendar.set(startYear + current(YEAR, 0), current(MONTH, 0), 1,
                current(HOUR, 0), current(MINUTE, 0), current(SECOND, 0));
        int day = Math.min(current(DAY, 0) + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    private void onCancelClick(View v) {
        // Both listeners get the same Date instance, and the dialog closes after both have run.
        Date date = getTime();
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelect(date, v);
        }
        if (options.selectListener != null) {
            options.selectListener.onTimeSelect(date);
        }
        dismiss();
    }

    private void onSubmitClick(View v) {
        // When a submit listener is set, it replaces dismissal, so that listener decides whether
        // the dialog closes.
        if (options.submitClickListener != null) {
            options.submitClickListener.onClick(v);
        } else {
            dismiss();
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        // Only one listener is kept; a later call replaces it, and null stops the callbacks.
        this.onTimeSelectListener = onTimeSelectListener;
    }

    /**
     * Turns the wheels to the given date and time (null means now).
     */
    public void setDate(Calendar date) {
        Calendar c = date != null ? date : Calendar.getInstance();
        // The year index is the year minus startYear.
        setCurrent(YEAR, c.get(Calendar.YEAR) - startYear);
        setCurrent(MONTH, c.get(Calendar.MONTH));
        // The day is set before updateDays so that updateDays keeps it and clamps it to the month
        // set just above.
        setCurrent(DAY, c.get(Calendar.DAY_OF_MONTH) - 1);
        updateDays();
        // HOUR_OF_DAY runs from 0 to 23, the same range as the hour adapter.
        setCurrent(HOUR, c.get(Calendar.HOUR_OF_DAY));
        setCurrent(MINUTE, c.get(Calendar.MINUTE));
        setCurrent(SECOND, c.get(Calendar.SECOND));
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
