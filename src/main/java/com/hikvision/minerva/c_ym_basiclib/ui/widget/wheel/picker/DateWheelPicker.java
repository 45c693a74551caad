/*
 * LinearLayout subclass whose three constructors only pass their arguments to LinearLayout; it
 * adds no fields or behaviour.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * <p>日期选择</p>
 */
public class DateWheelPicker extends LinearLayout {

    public DateWheelPicker(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from layout XML.
     */
    public DateWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateWheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
