/*
 * Row content for a wheel: createView makes a new row view; bindView refills a recycled one.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data;

import android.view.View;
import android.view.ViewGroup;

public interface PickerItem {
    View createView(ViewGroup parent);
    void bindView(ViewGroup parent, View view, int position);
}
