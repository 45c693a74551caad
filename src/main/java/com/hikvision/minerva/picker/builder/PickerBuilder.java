/*
 * Collects picker settings into one PickerOptions object through chained setters, each of which
 * returns this, and build hands that object to a new PickerController. The options are created
 * with type 2, so the picker gets the time layout. The setters only store values, and nothing is
 * checked until the controller reads them.
 */
package com.hikvision.minerva.picker.builder;

import android.content.Context;
import android.view.View;

import com.hikvision.minerva.picker.configure.PickerOptions;
import com.hikvision.minerva.picker.listener.DataSelectListener;
import com.hikvision.minerva.picker.listener.SelectListener;
import com.hikvision.minerva.picker.view.PickerController;

public class PickerBuilder {

    private PickerOptions config;

    public PickerBuilder(Context context) {
        config = new PickerOptions(2);
        config.context = context;
    }

    public PickerBuilder setOnClickListener(View.OnClickListener listener) {
        config.submitClickListener = listener;
        return this;
    }

    /**
     * The array is kept as given and replaces the default flags, which have the first three of six
     * set to true.
     */
    public PickerBuilder setSelectedItems(boolean[] selectedItems) {
        config.selectedItems = selectedItems;
        return this;
    }

    public PickerBuilder setCancelText(String val) {
        config.cancelText = val;
        return this;
    }

    /**
     * Writes the single cyclic flag; the per-wheel cyclic flags in PickerOptions stay false.
     */
    public PickerBuilder setCyclic(boolean isCyclic) {
        config.cyclic = isCyclic;
        return this;
    }

    public PickerBuilder setSubmitText(String val) {
        config.submitText = val;
        return this;
    }

    public PickerBuilder setLabelText(String val) {
        config.labelText = val;
        return this;
    }

    public PickerBuilder setCancelColor(int color) {
        config.cancelColor = color;
        return this;
    }

    public PickerBuilder setSubmitColor(int color) {
        config.submitColor = color;
        return this;
    }

    /**
     * Sets only the centre text colour, and every other colour keeps its default.
     */
    public PickerBuilder setTextColor(int color) {
        config.textColorCenter = color;
        return this;
    }


    public PickerBuilder setSelectListener(SelectListener listener) {
        config.selectListener = listener;
        return this;
    }

    public PickerBuilder setTimeChangeListener(DataSelectListener listener) {
        config.dataSelectListener = listener;
        return this;
    }

    /**
     * Each call creates a new controller from the same options object.
     */
    public PickerController build() {
        return new PickerController(config);
    }

}
