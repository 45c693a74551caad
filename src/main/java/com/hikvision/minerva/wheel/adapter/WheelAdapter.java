package com.hikvision.minerva.wheel.adapter;

/**
 * Wheel adapter.
 */
public interface WheelAdapter<T> {

    /**
     * 中文：得到条目的个数
     *
     * @return the items count
     */
    int getItemsCount();

    /**
     * 中文：根据索引找到对应的item
     *
     * @param index the item
     * @return the item at the index
     */
    T getItem(int index);

}
