/*
 * Picker row holding a fixed string, drawn as an auto-fitting text view whose colour follows the
 * selected state; bindView reuses such a view by swapping only its text.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view.AutoFitTextView;

public class StringData implements PickerItem {

    private String text;
    /**
     * Text size, then normal and selected colours as ARGB ints; the fields are private and this
     * class never reassigns them, so every instance uses these values.
     */
    private int textSize = 20;
    private int normalColor = 0xFFAAAAAA;
    private int selectedColor = 0xFF333333;

    public StringData(String text) {
        this.text = text;
    }

    @Override
    public View createView(ViewGroup parent) {
        AutoFitTextView textView = new AutoFitTextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(20, 3, 20, 3);
        textView.setTextSize(textSize);
        // 选中状态与普通状态使用不同颜色
        int[] colors = { selectedColor, normalColor };
        // ColorStateList takes the first state set that matches, and an empty set matches any
        // state, so the selected entry must come first or it would never apply.
        int[][] states = new int[2][];
        states[0] = new int[] { android.R.attr.state_selected };
        states[1] = new int[] {};
        ColorStateList colorList = new ColorStateList(states, colors);
        textView.setTextColor(colorList);
        // Fits to the parent's current measured width, which is zero if the parent has not been
        // measured yet.
        textView.setFitText(text, parent.getMeasuredWidth());
        return textView;
    }

    @Override
    public void bindView(ViewGroup parent, View view, int position) {
        if (view instanceof AutoFitTextView) {
            ((AutoFitTextView) view).setFitText(text, parent.getMeasuredWidth());
        }
    }

    @Override
    public String toString() {
        return "StringData{" +
                ", data='" + text + '\'' +
                '}';
    }
}
