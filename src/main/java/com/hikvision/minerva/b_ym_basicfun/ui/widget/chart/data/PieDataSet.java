package com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.data;

import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.utils.ValueRange;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie and how they are drawn: colours (repeated when fewer than slices), gap
 * between slices (dp), how far a selected slice grows (dp), whether values are written on the
 * slices, and the value range the slices' values are expected in.
 */
public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private boolean drawValues = true;
    private ValueRange sliceRange;
    private float sliceSpace;
    private float selectionShift = 12f;
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDrawValues() {
        return drawValues;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public ValueRange getSliceRange() {
        return sliceRange;
    }

    public void setSliceRange(ValueRange sliceRange) {
        this.sliceRange = sliceRange;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors == null ? new ArrayList<>() : colors;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? 0xFF999999 : colors.get(index % colors.size());
    }

    /** Sum of all slice values. */
    public float getTotal() {
        float total = 0;
        for (PieEntry entry : entries) {
            total += Math.max(0, entry.getY());
        }
        return total;
    }
}
