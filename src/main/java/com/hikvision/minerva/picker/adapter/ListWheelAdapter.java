/*
 * Exposes a list to a wheel by position and yields an empty string for any index outside the list
 * instead of throwing.
 */
package com.hikvision.minerva.picker.adapter;

import java.util.List;

import com.hikvision.minerva.wheel.adapter.WheelAdapter;

/**
 * Basic WheelView adapter
 *
 */
public class ListWheelAdapter<T> implements WheelAdapter{

    private List<T> items;

    /**
     * Constructor
     */
    public ListWheelAdapter(List<T> items) {
        // Only the reference is stored, so later changes to the list show up in the wheel's count
        // and items.
        this.items =items;
    }

    @Override
    public Object getItem(int index) {
        return index >=0 && index < items.size()?items.get(index):"";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
