/*
 * Badge built from a FrameLayout holding one centred TextView, with white 10sp text on a red
 * rounded background. Both setText overloads write to that TextView, and getText reads it back.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Red round badge with a count or a short text such as "99+". Not a TextView, so that
 * setText(int) shows the number instead of looking up a string resource.
 */
public class MsgNumberView extends FrameLayout {
    private final TextView textView;

    public MsgNumberView(Context context) {
        this(context, null);
    }

    public MsgNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setGravity(Gravity.CENTER);
        // 4dp converted to pixels for the current screen. It sets the side padding and, times
        // four, the corner radius. Example: at density 2, padding is 8px and the radius 32px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(250, 50, 57));
        background.setCornerRadius(padding * 4);
        textView.setBackground(background);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Any int is shown as it is; to cap a count, pass a text such as "99+" to setText(String).
     */
    public void setText(int count) {
        textView.setText(String.valueOf(count));
    }

    public CharSequence getText() {
        return textView.getText();
    }
}
