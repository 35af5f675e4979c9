// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): the bar series of a bar chart and
// the width of each bar in x units.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() {
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
