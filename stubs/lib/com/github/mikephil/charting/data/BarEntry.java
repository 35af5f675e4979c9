// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): one bar of a bar chart.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
