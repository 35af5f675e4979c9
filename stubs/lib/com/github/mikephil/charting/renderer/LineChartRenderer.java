// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): draws each line data set as a
// straight, stepped or curved line, with its fill, circles and value labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected final LineDataProvider mChart;
    private final Path mPath = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    /** Draws one line: its fill first, then the line, then its circles. */
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        int count = Math.max(1, Math.round(dataSet.getEntryCount() * mAnimator.getPhaseX()));
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            mViewPortHandler.getPixel(e.getX(), e.getY() * mAnimator.getPhaseY(), mPoint);
            xs[i] = mPoint[0];
            ys[i] = mPoint[1];
        }
        mPath.reset();
        mPath.moveTo(xs[0], ys[0]);
        LineDataSet.Mode mode = dataSet.getMode();
        for (int i = 1; i < count; i++) {
            if (mode == LineDataSet.Mode.STEPPED) {
                mPath.lineTo(xs[i], ys[i - 1]);
                mPath.lineTo(xs[i], ys[i]);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                // Control points follow the slope through the neighbouring points.
                float intensity = dataSet.getCubicIntensity();
                int before = Math.max(0, i - 2);
                int after = Math.min(count - 1, i + 1);
                float c1x = xs[i - 1] + (xs[i] - xs[before]) * intensity;
                float c1y = ys[i - 1] + (ys[i] - ys[before]) * intensity;
                float c2x = xs[i] - (xs[after] - xs[i - 1]) * intensity;
                float c2y = ys[i] - (ys[after] - ys[i - 1]) * intensity;
                mPath.cubicTo(c1x, c1y, c2x, c2y, xs[i], ys[i]);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (xs[i - 1] + xs[i]) / 2f;
                mPath.cubicTo(mid, ys[i - 1], mid, ys[i], xs[i], ys[i]);
            } else {
                mPath.lineTo(xs[i], ys[i]);
            }
        }
        if (dataSet.isDrawFilledEnabled() && count > 1) {
            // The fill runs down to the content area's bottom; the library fills to the height its
            // fill formatter returns.
            float bottom = mViewPortHandler.getContentRect().bottom;
            Path fill = new Path(mPath);
            fill.lineTo(xs[count - 1], bottom);
            fill.lineTo(xs[0], bottom);
            fill.close();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(dataSet.getFillColor());
            mRenderPaint.setAlpha(dataSet.getFillAlpha());
            c.drawPath(fill, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(mPath, mRenderPaint);
        // Circles are drawn with their set here, so a later set's line can cover them; the library
        // draws all circles after every line.
        if (dataSet.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            float radius = dataSet.getCircleRadius();
            for (int i = 0; i < count; i++) {
                mRenderPaint.setColor(dataSet.getCircleColor(i));
                c.drawCircle(xs[i], ys[i], radius, mRenderPaint);
                if (dataSet.isDrawCircleHoleEnabled() && radius > 1f) {
                    // The hole is always white at half the radius here; the library uses the set's
                    // circle hole colour and radius.
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(xs[i], ys[i], radius / 2f, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setColor(set.getValueTextColor());
            float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + set.getValueTextSize() * 0.4f;
            // Every entry gets a label here; the library skips labels when more entries show than
            // the chart's maximum visible value count.
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mViewPortHandler.getPixel(e.getX(), e.getY() * mAnimator.getPhaseY(), mPoint);
                c.drawText(set.getValueFormatter().getPointLabel(e), mPoint[0], mPoint[1] - lift, mValuePaint);
            }
        }
    }
}
