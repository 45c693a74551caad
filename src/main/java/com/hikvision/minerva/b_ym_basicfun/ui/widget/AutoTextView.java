/*
 * A TextView that resizes itself on every setText: text of up to 8 characters gets a 4-em width
 * and the large home-title size, and longer text gets 6 ems and the small size.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;

public class AutoTextView extends TextView {

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * setText(CharSequence) also reaches this overload, and text must be non-null because its
     * length is read first; setTextSize treats the returned number as sp.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text.length() <= 8) {
            setEms(4);
            setTextSize(AppUtils.getIntValue(R.dimen.ym_basicres_home_page_title_text_large));
        } else {
            setEms(6);
            setTextSize(AppUtils.getIntValue(R.dimen.ym_basicres_home_page_title_text_small));
        }

        super.setText(text, type);
    }
}
