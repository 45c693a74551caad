package com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.listener;

import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.data.Entry;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.highlight.Highlight;

/**
 * Told when the user taps a slice (selects it) or taps it again / outside (clears the selection).
 */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
