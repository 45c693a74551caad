/*
 * Holds every picker setting as a public field with a default, so that a builder can fill them in
 * directly and a controller can read them. The constructor only picks the layout, and all other
 * values come from the initialisers or from later assignment.
 */
package com.hikvision.minerva.picker.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.minerva.picker.R;
import com.hikvision.minerva.picker.listener.DataSelectListener;
import com.hikvision.minerva.picker.listener.LayoutFormatter;
import com.hikvision.minerva.picker.listener.SelectListener;
import com.hikvision.minerva.wheel.view.WheelView;

import java.util.Calendar;

/**
 * Options配置类
 */
public class PickerOptions {
    /**
     * PickerBuilder's constructor sets this field before any setter runs.
     */
    public Context context;
    public ViewGroup decorView;
    public View.OnClickListener submitClickListener;
    public SelectListener selectListener;
    public LayoutFormatter layoutFormatter;


    public DataSelectListener dataSelectListener;
    /**
     * These have no initialiser and stay null until assigned.
     */
    public Calendar startDate, endDate, selectedDate;
    public int startYear, endYear;
    /**
     * The per-wheel cyclic flags start false; they are separate from the single cyclic field that
     * PickerBuilder.setCyclic writes.
     */
    public boolean cyclicYear =false, cyclicMonth =false, cyclicDay =false,
            cyclicHour =false;

    public boolean isTimeVisible = false;
    public boolean isDialog = false;
    public boolean cyclic;

    /**
     * Six flags, and only the first three start as true; PickerBuilder.setSelectedItems replaces
     * the whole array.
     */
    public boolean[] selectedItems = new boolean[]{true, true, true, false, false, false};

    public int layoutRes;


    public int gravity = Gravity.CENTER;
    /**
     * PickerBuilder has no setter for the text sizes, so they change only by direct assignment.
     */
    public int textSizeSubmitCancel = 17;
    public int textSizeCenter = 18;
    public int textSizeOut = 18;

    public String cancelText;
    public String submitText;
    public String yearLabel;
    public String monthLabel;

    public String dayLabel;

    public String hourLabel;

    public String minuteLabel;

    public String secondLabel;

    /**
     * These int fields have no initialiser and so start at zero.
     */
    public int xOffsetYear, xOffsetMonth, xOffsetDay, xOffsetHour, xOffsetMinute, xOffsetSecond;


    public int backgroundColor = 0xfff5f5f5;
    public String labelText;
    public int cancelColor = 0xff057dff;
    public int submitColor = 0xff057dff;
    /**
     * The only text colour that PickerBuilder.setTextColor writes.
     */
    public int textColorCenter = 0xff000000;
    public int textColorOut = 0xffffffff;
    public int wheelTextColorOut = 0xffa8a8a8;
    public int wheelTextColorCenter = 0xff2a2a2a;
    public int dividerColor = 0xffd5d5d5;
    public int wheelBackgroundColor = 0xffffffff;
    public float lineSpacingMultiplier = 1.6F;
    public boolean outSideCancelable = true;
    public boolean isCenterLabel = false;
    public Typeface font = Typeface.MONOSPACE;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;

    // type 1 uses the options layout, any other type the time layout
    public PickerOptions(int pickerType) {
        if (pickerType == 1) {
            layoutRes = R.layout.pickerview_options;
        } else {
            layoutRes = R.layout.pickerview_time;
        }
    }

}
