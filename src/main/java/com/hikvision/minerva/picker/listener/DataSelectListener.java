package com.hikvision.minerva.picker.listener;

import java.util.Date;

/**
 * Receives the date shown by a PickerController each time one of its wheels settles.
 */
public interface DataSelectListener {

    void onTimeSelectChanged(Date date);

}
