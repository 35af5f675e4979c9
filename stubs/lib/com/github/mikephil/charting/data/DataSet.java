// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): a labelled list of entries with
// the colours, value labels and value formatter they are drawn with.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mEntries;
    protected final List<Integer> mColors = new ArrayList<>();
    protected final List<Integer> mValueColors = new ArrayList<>();
    private final String mLabel;
    private ValueFormatter mValueFormatter;
    private boolean mDrawValues = true;
    private boolean mVisible = true;
    private float mValueTextSize = Utils.convertDpToPixel(9f);

    public DataSet(List<T> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<>();
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
    }

    public List<T> getEntries() {
        return mEntries;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    /** Draws every entry of the set in this one colour. */
    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    @Override
    public int getColor() {
        return mColors.get(0);
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    @Override
    public int getValueTextColor() {
        return mValueColors.get(0);
    }

    /** Text size of the value labels, in dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    @Override
    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
            };
        }
        return mValueFormatter;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    /**
     * Like the three methods below, each call here rescans every entry, so the result tracks
     * changes to the list at once; the library returns bounds cached by calcMinMax, which stay
     * stale until notifyDataSetChanged runs.
     */
    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) {
            min = Math.min(min, e.getX());
        }
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) {
            max = Math.max(max, e.getX());
        }
        return max;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mEntries) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mEntries) {
            max = Math.max(max, e.getY());
        }
        return max;
    }
}
