/*
 * Compound date bar with previous and next arrows around a text label that steps the shown date by
 * day, week, month or year (types 0 to 3); tapping the label opens a bottom wheel-picker dialog.
 * Each type keeps its own Calendar, and currentCalendar points at the one for the active type, so
 * switching types keeps each type's position. Arrow clicks shift that Calendar and call
 * setCurrenttype, which redraws the label and notifies the OnDateChooseListener. The dialog path
 * instead builds a fresh Calendar from the wheel selections and installs it only if
 * CalendarUtil.isPastOrToday accepts it. A TextWatcher on the label resets the forward arrow and
 * afterColor after every label change, so any code that sets the label must update currentCalendar
 * first.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.datetime.CalendarUtil;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view.AbsWheelView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view.TextWheelPicker;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeControllerBar extends FrameLayout {

    private ImageView ivBefore;
    private TextView tvShow;
    private ImageView ivAfter;

    /**
     * Week range text picked on the week wheel; it is loaded only when the dialog opens in week
     * mode, and it is split apart on confirm.
     */
    private String selectedWeekRange;
    /**
     * Active granularity: 0 day, 1 week, 2 month, 3 year, as in shiftCalendar; changed through
     * setCurrenttype.
     */
    private int currentType = 0;

    /**
     * One Calendar per type, so switching to another type and back restores that type's position;
     * currentCalendar is the same object as one of these, so mutating it moves that type.
     */
    private Calendar dayCalendar = Calendar.getInstance();
    private Calendar weekCalendar = Calendar.getInstance();
    private Calendar monthCalendar = Calendar.getInstance();
    private Calendar yearCalendar = Calendar.getInstance();
    /**
     * Reference point for the forward-arrow check and the today marker; refreshToday resets it to
     * now.
     */
    private Date today;


    /**
     * Wheel selections as their shown text; the picker listeners keep them in step with the index
     * fields, and confirm reads them.
     */
    private String selectedYear, selectedMonth, selectedDay;
    private int yearIndex, monthIndex, dayIndex, weekIndex;
    private Calendar currentCalendar;
    private TextWheelPicker yearPicker, dayPicker, monthPicker;

    /**
     * Last dialog built, kept so dismissDialog can close it.
     */
    private DialogPlus dialog;

    private Context context;
    /**
     * Forward-arrow tint: alpha 210 while moving forward is blocked, 255 otherwise.
     */
    private int afterColor;
    private OnDateChooseListener dateChooseListener;

    public ImageView getmIvBefore() {
        return ivBefore;
    }

    public ImageView getmIvAfter() {
        return ivAfter;
    }

    public TextView getmTvShow() {
        return tvShow;
    }

    public TimeControllerBar(Context context) {
        this(context, null);
    }

    public void setOnDateChooseListener(OnDateChooseListener dateChooseListener) {
        this.dateChooseListener = dateChooseListener;
    }

    public TimeControllerBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeControllerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // currentCalendar and today must be set before inflating, because bindViews ends in
        // showDayText, which reads both.
        currentCalendar = dayCalendar;
        today = Calendar.getInstance().getTime();
        this.context = context;
        inflateLayout(LayoutInflater.from(context));
    }

    private void inflateLayout(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.ym_basicfun_date_change, null);
        bindViews(inflate);
        addView(inflate);
    }

    private void bindViews(View inflate) {
        ivBefore = (ImageView) inflate.findViewById(R.id.iv_change_before);
        tvShow = (TextView) inflate.findViewById(R.id.tv_change_show);
        ivAfter = (ImageView) inflate.findViewById(R.id.iv_change_after);
        ivBefore.setColorFilter(Color.WHITE);
        ivAfter.setColorFilter(Color.WHITE);
        ivBefore.setOnClickListener(this::onPrevClick);
        ivAfter.setOnClickListener(this::onNextClick);
        TypefaceUtils.applyFont(context, tvShow, 2);
        tvShow.setOnClickListener(this::onTextClick);

        // Registered before the first showDayText call, so the initial label already sets the
        // forward arrow's state.
        tvShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When CalendarUtil.isWithinPeriod matches the shown period against today, the
                // forward arrow is swapped to its disabled image and disabled; otherwise it is
                // re-enabled.
                if (CalendarUtil.isWithinPeriod(currentType, currentCalendar.getTime(), today)) {
                    afterColor = (Color.argb(210, 255, 255, 255));
                    ivAfter.setImageResource(R.drawable.common_arrow_right_dis);
                    ivAfter.setEnabled(false);
                } else {
                    afterColor = (Color.argb(255, 255, 255, 255));
                    ivAfter.setImageResource(R.drawable.common_arrow_right);
                    ivAfter.setEnabled(true);
                }
            }
        });
        // The initial label is the day view because currentType starts at 0.
        showDayText();
    }

    private void onPrevClick(View v) {
        moveBackward();
    }

    private void onNextClick(View v) {
        moveForward();
    }

    private void onTextClick(View v) {
        showDatePickerDialog();
    }

    /**
     * 时间后退-前一天，前一周，前一月,前一年
     */
    private void moveBackward() {
        // Shift first, then rerun setCurrenttype with the same type to redraw the label, update
        // the arrow through the watcher and notify the listener.
        shiftCalendar(currentType, -1);
        setCurrenttype(currentType);
    }

    /**
     * 时间前进 -后一天，后一周，后一月,后一年
     */
    private void moveForward() {
        // Same order as moveBackward, one step later in time.
        shiftCalendar(currentType, 1);
        setCurrenttype(currentType);
    }

    /**
     * Resets today to now, then redraws only when the shown calendar's day differs from now's; on
     * the same day it returns without notifying anyone.
     */
    public void refreshToday() {
        // 今天刷新

        Calendar oldCalendar = currentCalendar;
        Calendar nowCalendar =  Calendar.getInstance();
        today = nowCalendar.getTime();
        Date oldDate = oldCalendar.getTime();
        Date newDate = nowCalendar.getTime();

        // Dates are compared as text in the year-month-day pattern, so two times within one day
        // compare equal.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getContext().getString(R.string.ym_basicfun_part_date_year_mouth_day_text));
        String oldDateStr = simpleDateFormat.format(oldDate);
        String newDateStr = simpleDateFormat.format(newDate);
        // 不是同一天，才进行初始化操作
        if(newDateStr.equals(oldDateStr)){
            return;
        }

        // Rebinds the arrows to handlers that also call moveBackward and moveForward, then redraws
        // with the current type and notifies the listener.
        ivBefore.setOnClickListener(this::onPrevClickRefresh);
        ivAfter.setOnClickListener(this::onNextClickRefresh);
        setCurrenttype(currentType);
    }

    private void onPrevClickRefresh(View v) {
        moveBackward();
    }

    private void onNextClickRefresh(View v) {
        moveForward();
    }


    public int getAfterColor() {

        return afterColor;
    }


    /**
     * 时间偏移处理 type类型，偏移的量
     *
     * @param type
     * @param amount
     */
    private void shiftCalendar(int type, int amount) {
        // Only the active type's Calendar moves, and a type outside 0 to 3 changes nothing.
        // Calendar.add keeps the date valid: January 31 plus one month gives the last day of
        // February, and a week step moves seven days.
        switch (type) {
            case 0: // 天
                dayCalendar.add(Calendar.DATE, amount);
                break;
            case 1: // 周
                weekCalendar.add(Calendar.WEEK_OF_YEAR, amount);
                break;
            case 2: // 月
                monthCalendar.add(Calendar.MONTH, amount);
                break;
            case 3: // 年
                yearCalendar.add(Calendar.YEAR, amount);
                break;
        }
    }

    /**
     * 显示时间选择器弹窗
     */
    private void showDatePickerDialog() {
        ViewHolder holder = new ViewHolder(R.layout.ym_basicfun_time_controller);
        // CalendarUtil fills its shared lists and indexes from currentCalendar; loadDialogState
        // then copies them and initDialogPickers hands them to the wheels, so this must come
        // first. Week ranges are built only in week mode.
        CalendarUtil.fillDateLists(currentCalendar);
        if (currentType == 1) {
            CalendarUtil.fillWeeks(currentCalendar);
        }
        loadDialogState();

        // Cancelable sheet anchored at the bottom; its clicks go through onDialogClick to
        // onDialogButtonClick, which dispatches on view id.
        dialog = DialogPlus.newDialog(getContext())
                .setContentHolder(holder).setCancelable(true)
                .setContentBackgroundResource(AppUtils.getColor(android.R.color.transparent))
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(this::onDialogClick)
                .create();
        initDialogPickers(holder.getInflatedView());
        dialog.show();
    }

    private void onDialogClick(DialogPlus dialog, View v) {
        onDialogButtonClick(v);
    }

    /**
     * 弹窗按钮点击监听
     */
    private void onDialogButtonClick(View v) {
        // Cancel only closes the dialog. Confirm builds a new Calendar from the wheel selections
        // and the display text in sb, then either installs the Calendar for the active type or
        // keeps the dialog open with a toast.
        int id = v.getId();
        if (id == R.id.tv_dialog_cancel) {//取消
                dismissDialog();
        } else if (id == R.id.tv_dialog_confirm) {//确定
                //弹窗显示时间
                StringBuilder sb = new StringBuilder();
                //组与时间
                Calendar calendar = Calendar.getInstance();
                boolean isWeekRange = false;
                switch (currentType) {
                    case 0:
                        // Calendar months are zero-based, hence the minus one: month text 3
                        // becomes 2, which is March.
                        calendar.set(parseNumber(selectedYear), parseNumber(selectedMonth) - 1, parseNumber(selectedDay));
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getContext().getString(R.string.ym_basicfun_part_date_year_mouth_day_text));
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and indexes
                        // WEEKDAY_NAMES directly.
                        int weekint = calendar.get(Calendar.DAY_OF_WEEK);
                        Log.d("星期",""+weekint);
                        String weekStr=CalendarUtil.WEEKDAY_NAMES[weekint];
                        String chooseTime = simpleDateFormat.format(calendar.getTime());
                        String now = simpleDateFormat.format(today);
                        sb.append(chooseTime);
                        sb.append(weekStr);
                        // The today marker is added when the chosen day formats the same as today.
                        sb.append(chooseTime.equals(now)?"（今天）":"");
                        break;
                    case 1:
                        calendar.set(Calendar.YEAR, parseNumber(selectedYear));
                        // The range is split on the divider string into start and end, and each
                        // half is split on the dot into month and day; a start of 12.30 gives
                        // month 12, day 30.
                        String[] weeks = selectedWeekRange.split(getContext().getString(R.string.ym_basicfun_devide_line));
                        String[] yearAndMouthBegin = weeks[0].split("\\.");
                        String[] yearAndMouthEnd = weeks[1].split("\\.");
                        Calendar calendar0 = Calendar.getInstance();
                        selectedYear = String.valueOf(Integer.parseInt(selectedYear));
                        // A range starting in December is either the first wheel entry, whose
                        // start falls in the previous year, or a later entry in the selected year.
                        // For example, with year 2024, index 0 and a start of 12.30, the start
                        // becomes December 30, 2023, labelled 2023.
                        if (selectedWeekRange.startsWith("12")) {
                            if (weekIndex == 0) {
                                calendar.set(parseNumber(selectedYear) - 1, parseNumber(yearAndMouthBegin[0]) - 1, parseNumber(yearAndMouthBegin[1]));
                                calendar0.set(parseNumber(selectedYear), parseNumber(yearAndMouthEnd[0]) - 1, parseNumber(yearAndMouthEnd[1]) - 1);
                                sb.append((parseNumber(selectedYear) - 1) + getContext().getString(R.string.ym_basicfun_year));
                            } else {
                                calendar.set(parseNumber(selectedYear), parseNumber(yearAndMouthBegin[0]) - 1, parseNumber(yearAndMouthBegin[1]));
                                calendar0.set(parseNumber(selectedYear) + 1, parseNumber(yearAndMouthEnd[0]) - 1, parseNumber(yearAndMouthEnd[1]) - 1);
                                sb.append(selectedYear + getContext().getString(R.string.ym_basicfun_year));
                            }
                        } else {
                            calendar.set(parseNumber(selectedYear), parseNumber(yearAndMouthBegin[0]) - 1, parseNumber(yearAndMouthBegin[1]));
                            calendar0.set(parseNumber(selectedYear), parseNumber(yearAndMouthEnd[0]) - 1, parseNumber(yearAndMouthEnd[1]) - 1);
                            sb.append(selectedYear + getContext().getString(R.string.ym_basicfun_year));
                        }
                        // Label text turns each dot into the month unit and the divider into the
                        // day-range joiner, then appends the day unit.
                        sb.append(selectedWeekRange.replace(".", getContext().getString(R.string.ym_basicfun_mouth)).replace(getContext().getString(R.string.ym_basicfun_devide_line), getContext().getString(R.string.ym_basicfun_day_line)) + getContext().getString(R.string.ym_basicfun_day));
                        // Flag passed to isPastOrToday so it checks this Calendar as a week range.
                        isWeekRange = true;
                        break;
                    case 2:
                        calendar.set(Calendar.YEAR, parseNumber(selectedYear));
                        // The day is set to 1 so that a month shorter than today's day number
                        // (February when today is the 31st) can't roll into the next month;
                        // monthIndex is used directly as the zero-based month.
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        calendar.set(Calendar.MONTH, monthIndex);
                        sb.append(selectedYear + getContext().getString(R.string.ym_basicfun_year));
                        sb.append(selectedMonth + getContext().getString(R.string.ym_basicfun_mouth));
                        break;
                    case 3:
                        calendar.set(Calendar.YEAR, parseNumber(selectedYear));
                        sb.append(selectedYear + getContext().getString(R.string.ym_basicfun_year));
                        break;
                }

                // Only when CalendarUtil accepts the date does the widget adopt it.
                if (CalendarUtil.isPastOrToday(calendar, isWeekRange)) {
                    switch (currentType) {
                        case 0:
                            // The new object replaces the type's Calendar and currentCalendar
                            // before setText, because the label's TextWatcher reads
                            // currentCalendar to set the forward arrow.
                            dayCalendar = calendar;
                            currentCalendar = dayCalendar;
                            break;
                        case 1:
                            weekCalendar = calendar;
                            currentCalendar = weekCalendar;
                            break;
                        case 2:
                            monthCalendar = calendar;
                            currentCalendar = monthCalendar;
                            break;
                        case 3:
                            yearCalendar = calendar;
                            currentCalendar = yearCalendar;
                            break;
                    }
                    tvShow.setText(sb);
                    if (dateChooseListener != null) {
                        // The listener gets the type as a string, "0" to "3", and the Calendar
                        // object the widget now holds.
                        dateChooseListener.onDateChoose(currentType + "", calendar);
                    }
                    dismissDialog();
                } else {
                    // A rejected date leaves the dialog open and all state as it was, and shows a
                    // toast saying the time must be before now.
                    ToastUtil.show("选中时间要在当前时间之前");
                }
        }
    }

    /**
     * 加载对话框数据
     */
    private void loadDialogState() {
        // Copies CalendarUtil's current indexes and their texts, so confirming without touching a
        // wheel uses the preselected values.
        yearIndex = CalendarUtil.yearIndex;
        monthIndex = CalendarUtil.monthIndex;
        dayIndex = CalendarUtil.dayIndex;
        selectedYear = CalendarUtil.years.get(CalendarUtil.yearIndex);
        selectedMonth = CalendarUtil.months.get(CalendarUtil.monthIndex);
        selectedDay = CalendarUtil.days.get(CalendarUtil.dayIndex);
        // Week data is read only in week mode, the only case in which showDatePickerDialog fills
        // the week ranges.
        if (currentType == 1) {
            weekIndex = CalendarUtil.weekIndex;
            selectedWeekRange =  CalendarUtil.weekRanges.get(CalendarUtil.weekIndex);
        }
    }


    private int parseNumber(String str) {
        if (str.startsWith("0")) {
            str.substring(1, str.length() - 1);
        }
        // Integer.parseInt accepts leading zeros, so "08" gives 8; text that isn't a number throws
        // NumberFormatException.
        return Integer.parseInt(str);
    }

    /**
     * 初始化时间选择对话框
     */
    private void initDialogPickers(View inflatedView) {
        // Three wheels serve every mode: the month wheel holds week ranges in week mode, and
        // wheels a mode doesn't use are hidden.
        yearPicker = (TextWheelPicker) inflatedView.findViewById(R.id.twp_dialog_year);
        monthPicker = (TextWheelPicker) inflatedView.findViewById(R.id.twp_dialog_mouth);
        dayPicker = (TextWheelPicker) inflatedView.findViewById(R.id.twp_dialog_date);
        TextView titleTv = (TextView) inflatedView.findViewById(R.id.tv_dialog_cancel);
        TextView tvTitle = (TextView) inflatedView.findViewById(R.id.tv_dialog_title);
        TypefaceUtils.applyFont(context, tvTitle, 1);
        TextView tvComfirm = (TextView) inflatedView.findViewById(R.id.tv_dialog_confirm);
        switch (currentType) {
            case 0:
                tvTitle.setText(R.string.ym_basicfun_choose_day);
                yearPicker.setTextList(CalendarUtil.years);
                monthPicker.setTextList(CalendarUtil.months);
                dayPicker.setTextList(CalendarUtil.days);
                yearPicker.setSelectItem(CalendarUtil.yearIndex);
                monthPicker.setSelectItem(CalendarUtil.monthIndex);
                dayPicker.setSelectItem(CalendarUtil.dayIndex);
                // These listeners keep the selected text and index fields in step with the wheels,
                // so confirm reads the last choice.
                yearPicker.setOnWheelItemSelectedListener((T, selectedIndex) -> onYearChangedForDay(T, selectedIndex));
                monthPicker.setOnWheelItemSelectedListener((T, selectedIndex) -> onMonthChangedForDay(T, selectedIndex));
                dayPicker.setOnWheelItemSelectedListener((T, selectedIndex) -> onDayChanged(T, selectedIndex));
                break;
            case 1:
                tvTitle.setText(R.string.ym_basicfun_shoose_week);
                dayPicker.setVisibility(GONE);
                yearPicker.setTextList(CalendarUtil.years);
                // Week mode reuses the month wheel for the week ranges and selects weekIndex on
                // it.
                monthPicker.setTextList(CalendarUtil.weekRanges);
                yearPicker.setSelectItem(CalendarUtil.yearIndex);
                monthPicker.setSelectItem(CalendarUtil.weekIndex);
                yearPicker.setOnWheelItemSelectedListener((T, selectedIndex) -> onYearChangedForWeek(T, selectedIndex));
                monthPicker.setOnWheelItemSelectedListener((T, selectedIndex) -> onWeekChanged(T, selectedIndex));
                break;
            case 2:
                tvTitle.setText(R.string.ym_basicfun_choose_mouth);
                dayPicker.setVisibility(GONE);
                yearPicker.setTextList(CalendarUtil.years);
                monthPicker.setTextList(CalendarUtil.months);
                yearPicker.setSelectItem(CalendarUtil.yearIndex);
                monthPicker.setSelectItem(CalendarUtil.monthIndex);
                yearPicker.setOnWheelItemSelectedListener((T, selectedIndex) -> onYearChanged(T, selectedIndex));
                monthPicker.setOnWheelItemSelectedListener((T, selectedIndex) -> onMonthChanged(T, selectedIndex));
                break;
            case 3:
                tvTitle.setText(R.string.ym_basicfun_choose_year);
                dayPicker.setVisibility(GONE);
                monthPicker.setVisibility(GONE);
                yearPicker.setTextList(CalendarUtil.years);
                yearPicker.setSelectItem(CalendarUtil.yearIndex);
                yearPicker.setOnWheelItemSelectedListener((T, selectedIndex) -> onMonthYearWheelSelected(T, selectedIndex));
                break;
        }
    }

    /**
     * 按天选择时，年份选择调用；选中二月时重新计算天数
     */
    private void onYearChangedForDay(AbsWheelView T, int selectedIndex) {
        // Only February (monthIndex 1) changes length with the year, 29 days in 2024 against 28 in
        // 2023, so the day list is rebuilt only then.
        yearIndex = selectedIndex;
        selectedYear = CalendarUtil.years.get(selectedIndex);
        if (monthIndex == 1) {
            CalendarUtil.fillDaysOfMonth(Integer.parseInt(selectedYear), selectedMonth, currentCalendar);
            dayPicker.setTextList(CalendarUtil.days);
        }
    }

    /**
     * 按天选择时，月份选择调用，重新计算天数
     */
    private void onMonthChangedForDay(AbsWheelView T, int selectedIndex) {
        monthIndex = selectedIndex;
        selectedMonth = CalendarUtil.months.get(selectedIndex);
        // Every month change rebuilds the day list, since months run from 28 to 31 days.
        CalendarUtil.fillDaysOfMonth(Integer.parseInt(selectedYear), selectedMonth, currentCalendar);
        dayPicker.setTextList(CalendarUtil.days);
    }

    /**
     * 按天选择时，天选择调用
     */
    private void onDayChanged(AbsWheelView T, int selectedIndex) {
        dayIndex = selectedIndex;
        selectedDay = CalendarUtil.days.get(selectedIndex);
    }

    /**
     * 按周选择时，年份选择调用，重新计算该年份的“周”
     */
    private void onYearChangedForWeek(AbsWheelView T, int selectedIndex) {
        yearIndex = selectedIndex;
        selectedYear = CalendarUtil.years.get(selectedIndex);
        // Week ranges differ from year to year, so they are rebuilt for the new year and pushed to
        // the week wheel.
        CalendarUtil.fillWeekRanges(Integer.parseInt(selectedYear), currentCalendar);
        monthPicker.setTextList(CalendarUtil.weekRanges);
    }

    /**
     * 按周切割时，周选择调用
     */
    private void onWeekChanged(AbsWheelView T, int selectedIndex) {
        weekIndex = selectedIndex;
        selectedWeekRange = CalendarUtil.weekRanges.get(selectedIndex);
    }

    /**
     * 按月选择时，年份选择调用
     */
    private void onYearChanged(AbsWheelView T, int selectedIndex) {
        yearIndex = selectedIndex;
        selectedYear = CalendarUtil.years.get(selectedIndex);
    }

    /**
     * 按月选择时，月份选择调用
     */
    private void onMonthChanged(AbsWheelView T, int selectedIndex) {
        monthIndex = selectedIndex;
        selectedMonth = CalendarUtil.months.get(selectedIndex);
    }

    /**
     * 按年选择时，年份选择调用
     */
    private void onMonthYearWheelSelected(AbsWheelView T, int selectedIndex) {
        yearIndex = selectedIndex;
        selectedYear = CalendarUtil.years.get(selectedIndex);
    }

    private void dismissDialog() {
        // Covers a dialog that was never shown or is already closed.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void setCurrenttype(int currenttype) {
        // Values outside 0 to 3 throw IllegalArgumentException before any state changes.
        if(currenttype > 3 || currenttype < 0)
            throw new IllegalArgumentException("type要介于0到3之间");
        this.currentType = currenttype;
        // currentCalendar must be switched before the label is drawn, because the show methods and
        // the TextWatcher both read it.
        switch (currentType) {
            case 0:
                currentCalendar = dayCalendar;
                showDayText();
                break;
            case 1:
                currentCalendar = weekCalendar;
                showWeekText();
                break;
            case 2:
                currentCalendar = monthCalendar;
                showMonthText();
                break;
            case 3:
                currentCalendar = yearCalendar;
                showYearText();
                break;
        }
        // Fires on every move and type switch, even when the date itself is unchanged.
        if (dateChooseListener != null) {
            dateChooseListener.onDateChoose(currenttype + "", currentCalendar);
        }
    }

    public int getCurrentType() {
        return currentType;
    }

    /**
     * 当前时间
     *
     * @return
     */
    public Date getCurrentDate() {
        // Time of the active type's Calendar only; the other types' Calendars are not consulted.
        return currentCalendar.getTime();
    }


    public void setCalendar(Date date) {
        // Changes only the active type's Calendar; setCurrenttype then redraws and notifies.
        currentCalendar.setTime(date);
        setCurrenttype(currentType);
    }

    private void showDayText() {
        // The label is the date in the year-month-day pattern, then the weekday name, then the
        // today marker if the date formats the same as today.
        Date date = currentCalendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getContext().getString(R.string.ym_basicfun_part_date_year_mouth_day_text));
        String chooseTime = simpleDateFormat.format(date);
        int weekint = currentCalendar.get(Calendar.DAY_OF_WEEK);
        String weekStr=CalendarUtil.WEEKDAY_NAMES[weekint];

        String now = simpleDateFormat.format(today);
        tvShow.setText(chooseTime+weekStr+(chooseTime.equals(now)?"（今天）":""));

    }

    private void showWeekText() {

        // Start and end both come from CalendarUtil formatting currentCalendar, joined with a
        // hyphen.
        String beginDate = CalendarUtil.formatFullDate(currentCalendar);
        String endDate = CalendarUtil.formatWeekEndDate(currentCalendar);
        tvShow.setText(beginDate + "-" + endDate);


    }

    private void showMonthText() {
        Date date = currentCalendar.getTime();
        // Year-and-month pattern from the string resources.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getContext().getString(R.string.ym_basicfun_part_date_year_mouth_text));
        String timeStr = simpleDateFormat.format(date);
        tvShow.setText(timeStr);
    }

    private void showYearText() {
        int year = currentCalendar.get(Calendar.YEAR);
        tvShow.setText(year + getContext().getString(R.string.ym_basicfun_year));
    }


    public interface OnDateChooseListener {
        /**
         * type is the active type as a string, "0" to "3"; calendar is the widget's own Calendar
         * for that type, so changing it moves the widget.
         */
        void onDateChoose(String type, Calendar calendar);
    }
}
