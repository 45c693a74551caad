package com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.data;

/**
 * One value of a chart.
 */
public class Entry {

    private float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
