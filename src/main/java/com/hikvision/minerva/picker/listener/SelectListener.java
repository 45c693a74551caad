package com.hikvision.minerva.picker.listener;

import java.util.Date;

/**
 * Receives the date picked in a PickerController when its confirm button is pressed.
 */
public interface SelectListener {

    void onTimeSelect(Date date);

}
