/*
 * Tree node pairing one row item with the list of its children; a null or empty child list ends
 * that branch for the node wheels.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data;

import java.util.List;

public class PickerNode<T extends PickerItem> {
    private T data;
    private List<PickerNode<PickerItem>> nextLevel;

    public T getData() {
        return data;
    }

    public List<PickerNode<PickerItem>> getNextLevel() {
        return nextLevel;
    }

    @Override
    public String toString() {
        return "PickerNode{" +
                "data=" + data +
                ", nextLevel=" + nextLevel +
                '}';
    }
}
