package com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.data;

/**
 * One pie slice: its value and the label shown for it.
 */
public class PieEntry extends Entry {

    private String label;

    public PieEntry(float value) {
        super(value);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
