/*
 * A RadioButton subclass whose three constructors only pass their arguments to the matching
 * RadioButton constructors, so it lays out, draws and checks exactly as the platform widget does.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.backplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Radio button of the playback screen's device / cloud choice.
 */
public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
