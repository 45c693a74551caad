package com.hikvision.minerva.wheel.listener;

/**
 * Interface definition for a callback to be invoked when an item in the wheel view has been selected.
 *
 */
public interface ItemSelectedListener {

    /**
     * Callback method to be invoked when an item in the wheel view has been selected.
     *
     * @param index The item index.
     */
    void onItemSelected(int index);

}
