/*
 * Immutable pair of bounds. contains includes both ends, so a range of 0 to 10 accepts both 0 and
 * 10, and a range whose from is above its to accepts nothing.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.utils;

/**
 * A closed range of values [from, to].
 */
public class ValueRange {

    private final float from;
    private final float to;

    public ValueRange(float from, float to) {
        this.from = from;
        this.to = to;
    }

    public float getFrom() {
        return from;
    }

    public float getTo() {
        return to;
    }

    public boolean contains(float value) {
        return value >= from && value <= to;
    }
}
