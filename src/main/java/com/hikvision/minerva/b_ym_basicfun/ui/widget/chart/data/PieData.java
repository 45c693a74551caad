package com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.data;

/**
 * What a PieChart shows: one data set.
 */
public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** Turns the values written on the slices on or off. */
    public void setDrawValues(boolean drawValues) {
        dataSet.setDrawValues(drawValues);
    }
}
