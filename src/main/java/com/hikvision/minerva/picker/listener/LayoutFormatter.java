package com.hikvision.minerva.picker.listener;

import android.view.View;

/**
 * Gets the inflated picker layout once, to adjust it before the picker is shown.
 */
public interface LayoutFormatter {

    void customLayout(View view);

}
