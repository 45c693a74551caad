package com.hikvision.minerva.wheel.label;

/**
 * The label for item.
 *
 */
public interface LabelProvider {

    /**
     * Gets the label.
     *
     * @return The label.
     */
    String getLabel();

}
