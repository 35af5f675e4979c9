// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): an axis, its labels, grid and line,
// and the range it spans.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mGranularityEnabled;
    private float mGranularity = 1f;
    private boolean mCustomAxisMin;
    private float mAxisMinimum;
    private float mSpaceMin;
    private float mSpaceMax;
    private int mLabelCount = 6;

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
            };
        }
        return mValueFormatter;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    /** Smallest step between two labels; also switches granularity on. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /** Fixes the lower end of the axis instead of taking it from the data. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** Extra room below the smallest value, in axis units. */
    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    public float getSpaceMin() {
        return mSpaceMin;
    }

    /** Extra room above the largest value, in axis units. */
    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    public float getSpaceMax() {
        return mSpaceMax;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return mLabelCount;
    }
}
