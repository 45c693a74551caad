/*
 * A LinearLayout subclass that adds no behaviour; each constructor only passes its arguments to
 * the matching LinearLayout constructor.
 */
package com.hikvision.minerva.b_ym_video.ui.widget.ptzView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ViewGroupTest extends LinearLayout {
    public ViewGroupTest(Context context) {
        super(context);
    }

    public ViewGroupTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewGroupTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
