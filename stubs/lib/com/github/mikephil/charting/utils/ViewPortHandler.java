// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): the chart's content area and the
// mapping of data values to pixels inside it (a horizontal bar chart swaps the two directions).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    private float mXMin;
    private float mXMax = 1f;
    private float mYMin;
    private float mYMax = 1f;
    private boolean mSwapped;

    public RectF getContentRect() {
        return mContentRect;
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, right, bottom);
    }

    /** The value ranges shown; swapped puts x values on the vertical direction and y values across. */
    public void setRanges(float xMin, float xMax, float yMin, float yMax, boolean swapped) {
        mXMin = xMin;
        mXMax = xMax > xMin ? xMax : xMin + 1f;
        mYMin = yMin;
        mYMax = yMax > yMin ? yMax : yMin + 1f;
        mSwapped = swapped;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public boolean isSwapped() {
        return mSwapped;
    }

    /** Writes the pixel position of the value pair (x, y) into out[0], out[1]. */
    public void getPixel(float x, float y, float[] out) {
        float fx = (x - mXMin) / (mXMax - mXMin);
        float fy = (y - mYMin) / (mYMax - mYMin);
        if (mSwapped) {
            out[0] = mContentRect.left + fy * mContentRect.width();
            out[1] = mContentRect.bottom - fx * mContentRect.height();
        } else {
            out[0] = mContentRect.left + fx * mContentRect.width();
            out[1] = mContentRect.bottom - fy * mContentRect.height();
        }
    }
}
