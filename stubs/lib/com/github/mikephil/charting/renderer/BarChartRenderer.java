// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): draws each bar from the axis base line
// to its value (across for a horizontal bar chart), with its value label.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected final BarDataProvider mChart;
    private final RectF mBar = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        float half = data.getBarWidth() / 2f;
        // Bars here start at the larger of 0 and the axis minimum, so with a minimum of 5 a bar of
        // 8 starts at 5; the library starts each bar at 0.
        float base = Math.max(0f, mViewPortHandler.getYMin());
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mViewPortHandler.getPixel(e.getX() - half, base, mPoint);
                float x1 = mPoint[0];
                float y1 = mPoint[1];
                mViewPortHandler.getPixel(e.getX() + half, e.getY() * mAnimator.getPhaseY(), mPoint);
                mBar.set(Math.min(x1, mPoint[0]), Math.min(y1, mPoint[1]), Math.max(x1, mPoint[0]), Math.max(y1, mPoint[1]));
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(mBar, mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        boolean across = mViewPortHandler.isSwapped();
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextAlign(across ? Paint.Align.LEFT : Paint.Align.CENTER);
            float gap = set.getValueTextSize() * 0.3f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mViewPortHandler.getPixel(e.getX(), e.getY() * mAnimator.getPhaseY(), mPoint);
                String label = set.getValueFormatter().getBarLabel(e);
                if (across) {
                    c.drawText(label, mPoint[0] + gap, mPoint[1] + set.getValueTextSize() / 3f, mValuePaint);
                } else {
                    // Labels always sit above the bar's end here, even for a negative bar, which
                    // the library labels below its end.
                    c.drawText(label, mPoint[0], mPoint[1] - gap, mValuePaint);
                }
            }
        }
    }
}
