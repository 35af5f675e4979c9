// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): the bars of one bar series.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
