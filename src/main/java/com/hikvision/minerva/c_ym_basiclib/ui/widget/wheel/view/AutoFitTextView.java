package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView whose text size shrinks, one pixel at a time from the size it had at the first
 * setFitText call, until the text fits the given width.
 */
public class AutoFitTextView extends TextView {

    private float baseTextSize = -1;

    public AutoFitTextView(Context context) {
        super(context);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * maxWidth 0 or less means no limit.
     */
    public void setFitText(String text, int maxWidth) {
        if (baseTextSize < 0) {
            baseTextSize = getTextSize();
        }
        String value = text == null ? "" : text;
        float size = baseTextSize;
        if (maxWidth > 0) {
            Paint paint = new Paint(getPaint());
            int available = maxWidth - getPaddingLeft() - getPaddingRight();
            paint.setTextSize(size);
            while (size > 1 && paint.measureText(value) > available) {
                size--;
                paint.setTextSize(size);
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        setText(value);
    }
}
