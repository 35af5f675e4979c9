// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): a chart with a content area between
// a left and a right y axis and the x axis; lays the area out, draws axes, grid and legend, then the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import android.graphics.Color;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected float mMinOffset = 15f;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    // Made in init(), which the Chart constructor calls before this class's field initialisers run.
    private Paint mAxisPaint;
    private Paint mGridPaint;
    private float[] mPoint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mPoint = new float[2];
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Smallest space around the content area, in dp. */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
        invalidate();
    }

    /**
     * Both scale flags are only stored, since this stub handles no touch at all, unlike the
     * library, where they switch pinch-zooming along x and y on or off.
     */
    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** True when the x values run up the chart and the y values across it. */
    protected boolean isHorizontal() {
        return false;
    }

    /** Room added on both sides of the x range, in x units (half a bar for bar charts). */
    protected float getXRangePadding() {
        return 0f;
    }

    /** Whether the y range always takes in zero (bars grow from it). */
    protected boolean isYRangeFromZero() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            drawNoData(canvas);
            return;
        }
        boolean horizontal = isHorizontal();
        // Both y axes share one range and one set of ticks here, taken from the left axis unless
        // only the right one is on; in the library each axis gets the range of the data sets that
        // depend on it.
        YAxis yAxis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;

        float xMin = mData.getXMin() - mXAxis.getSpaceMin() - getXRangePadding();
        float xMax = mData.getXMax() + mXAxis.getSpaceMax() + getXRangePadding();
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        if (isYRangeFromZero()) {
            yMin = Math.min(0f, yMin);
            yMax = Math.max(0f, yMax);
        }
        float ySpan = yMax - yMin > 0f ? yMax - yMin : Math.max(1f, Math.abs(yMax));
        if (yAxis.isAxisMinCustom()) {
            yMin = yAxis.getAxisMinimum();
        } else if (!isYRangeFromZero() || yMin < 0f) {
            yMin -= ySpan * 0.1f;
        }
        yMax += ySpan * 0.1f;
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }

        float[] xTicks = ticks(xMin, xMax, mXAxis);
        float[] yTicks = ticks(yMin, yMax, yAxis);

        // Lay out the content area: labels beside it, the legend under it.
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        float gap = Utils.convertDpToPixel(4f);
        float left = getPaddingLeft() + minOffset;
        float top = getPaddingTop() + minOffset;
        float right = getWidth() - getPaddingRight() - minOffset;
        float bottom = getHeight() - getPaddingBottom() - minOffset;
        AxisBase acrossAxis = horizontal ? yAxis : mXAxis;
        // TOP_INSIDE is laid out like TOP, while BOTTOM_INSIDE and BOTH_SIDED fall through to the
        // bottom, outside the content; the library draws the inside positions within the content
        // area and BOTH_SIDED on both sides.
        boolean acrossOnTop = !horizontal && (mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE);
        if (horizontal) {
            left += labelWidth(mXAxis, xTicks, gap);
        } else {
            left += labelWidth(mAxisLeft, yTicks, gap);
            right -= labelWidth(mAxisRight, yTicks, gap);
        }
        if (acrossAxis.isEnabled()) {
            float height = acrossAxis.getTextSize() + gap;
            // Rotated x labels just get twice the text height here, whereas the library measures
            // the size of the rotated labels.
            if (acrossAxis == mXAxis && mXAxis.getLabelRotationAngle() != 0f) {
                height *= 2f;
            }
            if (acrossOnTop) {
                top += height;
            } else {
                bottom -= height;
            }
        }
        if (mLegend.isEnabled()) {
            bottom -= mLegend.getTextSize() * 1.6f;
        }
        if (right <= left || bottom <= top) {
            return;
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        mViewPortHandler.setRanges(xMin, xMax, yMin, yMax, horizontal);
        RectF content = mViewPortHandler.getContentRect();

        // Grid lines and axis labels.
        drawAxis(canvas, mXAxis, xTicks, true, horizontal, acrossOnTop, gap);
        if (horizontal) {
            // In horizontal mode only one y axis is drawn, below the content; the library's
            // HorizontalBarChart draws the left axis along the top and the right one along the
            // bottom.
            drawAxis(canvas, yAxis, yTicks, false, true, false, gap);
        } else {
            drawAxis(canvas, mAxisLeft, yTicks, false, false, false, gap);
            drawAxis(canvas, mAxisRight, yTicks, false, false, false, gap);
        }

        canvas.save();
        canvas.clipRect(content.left - gap, content.top - gap, content.right + gap, content.bottom + gap);
        mRenderer.drawData(canvas);
        canvas.restore();
        mRenderer.drawValues(canvas);

        drawLegend(canvas, content);
        drawDescription(canvas);
    }

    private void drawAxis(Canvas canvas, AxisBase axis, float[] ticks, boolean isX, boolean horizontal,
            boolean onTop, float gap) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        boolean across = isX != horizontal;
        mAxisPaint.setTextSize(axis.getTextSize());
        mAxisPaint.setColor(axis.getTextColor());
        boolean onRight = axis == mAxisRight && !horizontal;
        mAxisPaint.setTextAlign(across ? Paint.Align.CENTER : onRight ? Paint.Align.LEFT : Paint.Align.RIGHT);
        for (float v : ticks) {
            if (isX) {
                mViewPortHandler.getPixel(v, mViewPortHandler.getYMin(), mPoint);
            } else {
                mViewPortHandler.getPixel(mViewPortHandler.getXMin(), v, mPoint);
            }
            String label = axis.getValueFormatter().getAxisLabel(v, axis);
            if (across) {
                if (axis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(mPoint[0], content.top, mPoint[0], content.bottom, mGridPaint);
                }
                float y = onTop ? content.top - gap : content.bottom + gap + axis.getTextSize();
                float angle = isX ? ((XAxis) axis).getLabelRotationAngle() : 0f;
                if (angle != 0f) {
                    canvas.save();
                    canvas.rotate(angle, mPoint[0], y);
                    canvas.drawText(label, mPoint[0], y, mAxisPaint);
                    canvas.restore();
                } else {
                    canvas.drawText(label, mPoint[0], y, mAxisPaint);
                }
            } else {
                if (axis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(content.left, mPoint[1], content.right, mPoint[1], mGridPaint);
                }
                float x = onRight ? content.right + gap : content.left - gap;
                canvas.drawText(label, x, mPoint[1] + axis.getTextSize() / 3f, mAxisPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mGridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
            if (across) {
                float y = onTop ? content.top : content.bottom;
                canvas.drawLine(content.left, y, content.right, y, mGridPaint);
            } else {
                float x = onRight ? content.right : content.left;
                canvas.drawLine(x, content.top, x, content.bottom, mGridPaint);
            }
            mGridPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        }
    }

    /** Room the labels of an axis beside the content area take, or 0 when the axis is off. */
    private float labelWidth(AxisBase axis, float[] ticks, float gap) {
        if (!axis.isEnabled()) {
            return 0f;
        }
        mAxisPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float v : ticks) {
            width = Math.max(width, mAxisPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return width + gap;
    }

    private void drawLegend(Canvas canvas, RectF content) {
        if (!mLegend.isEnabled()) {
            return;
        }
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(mLegend.getTextSize());
        text.setColor(mLegend.getTextColor());
        Paint swatch = new Paint();
        float size = mLegend.getTextSize() * 0.8f;
        float space = Utils.convertDpToPixel(6f);
        float total = 0f;
        for (Object o : mData.getDataSets()) {
            IDataSet<?> set = (IDataSet<?>) o;
            if (set.getLabel() != null) {
                total += size + space / 2f + text.measureText(set.getLabel()) + space;
            }
        }
        float x;
        Legend.LegendHorizontalAlignment alignment = mLegend.getHorizontalAlignment();
        if (alignment == Legend.LegendHorizontalAlignment.CENTER) {
            x = (getWidth() - total) / 2f;
        } else if (alignment == Legend.LegendHorizontalAlignment.RIGHT) {
            x = getWidth() - getPaddingRight() - total;
        } else {
            x = getPaddingLeft() + Utils.convertDpToPixel(mMinOffset);
        }
        float baseline = getHeight() - getPaddingBottom() - mLegend.getTextSize() * 0.4f;
        for (Object o : mData.getDataSets()) {
            IDataSet<?> set = (IDataSet<?>) o;
            if (set.getLabel() == null) {
                continue;
            }
            swatch.setColor(set.getColor());
            canvas.drawRect(x, baseline - size, x + size, baseline, swatch);
            x += size + space / 2f;
            canvas.drawText(set.getLabel(), x, baseline, text);
            x += text.measureText(set.getLabel()) + space;
        }
    }

    /** Label values for an axis: round steps over the range, no finer than the granularity. */
    private static float[] ticks(float min, float max, AxisBase axis) {
        double range = max - min;
        if (range <= 0 || Double.isNaN(range) || Double.isInfinite(range)) {
            return new float[]{min};
        }
        double raw = range / axis.getLabelCount();
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double step = (norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1) * magnitude;
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        double first = Math.ceil(min / step) * step;
        int n = 0;
        for (double v = first; v <= max + step * 1e-6 && n < 50; v += step) {
            n++;
        }
        float[] out = new float[n];
        for (int i = 0; i < n; i++) {
            out[i] = (float) (first + i * step);
        }
        return out;
    }
}
