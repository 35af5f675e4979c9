// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): the lines of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineData extends ChartData<ILineDataSet> {
    public LineData() {
    }
}
