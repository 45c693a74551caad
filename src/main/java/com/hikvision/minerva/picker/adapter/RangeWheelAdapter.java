/*
 * Presents each integer from minValue to maxValue inclusive as a wheel item, with item i being
 * minValue + i. For 1 to 12 this gives 12 items, where index 0 yields 1 and index 11 yields 12.
 */
package com.hikvision.minerva.picker.adapter;

import com.hikvision.minerva.wheel.adapter.WheelAdapter;

public class RangeWheelAdapter  implements WheelAdapter{
    private int minValue;
    private int maxValue;

    public RangeWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }
}
