/*
 * Operations WheelPicker forwards to its current delegate: data input, adapter and listener
 * setting, and the measure and layout hooks.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.picker;

import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.adapter.AdapterBase;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data.PickerItem;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data.PickerNode;

import java.util.List;

interface WheelPickerDelegate {
    void setAdapter(AdapterBase adapter);

    <D extends PickerItem> void setItems(List<D>... items);

    <N extends PickerNode> void setNodes(List<N> nodes);

    void setOnItemSelectedListener(WheelPicker.OnItemSelectedListener listener);

    /**
     * Called by WheelPicker.onMeasure after the frame's own measure; layout is likewise called
     * from onLayout.
     */
    void measure();

    void layout();
}
