package com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.highlight;

/**
 * A selected value: the index of the slice in its data set.
 */
public class Highlight {

    private final int entryIndex;

    public Highlight(int entryIndex) {
        this.entryIndex = entryIndex;
    }

    public int getEntryIndex() {
        return entryIndex;
    }
}
