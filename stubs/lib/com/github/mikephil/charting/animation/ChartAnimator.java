// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): the draw phases of a chart
// (the share of each data set that is drawn); the app starts no animation, so both stay at 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }
}
