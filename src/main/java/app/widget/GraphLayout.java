/*
 * Computes and caches a graph's size and statistics from the values in its CursorHolder series.
 * getWidth works lazily: a width below zero, as GraphRenderer leaves it, makes it run
 * computeLayout. computeLayout sets width, height, averageValue and maxValue together, so height
 * and the statistics are current only after getWidth has run.
 */
package app.widget;

import adapter.CursorHolder;
import android.content.Context;
import android.graphics.Paint;

public final class GraphLayout extends GraphRenderer {
    public final int fixedWidth = -1;
    public double averageValue;
    public int fixedHeight = -1;
    public final Paint.FontMetrics fontMetrics;
    public int height;
    public int labelWidth;
    public final Paint paint;
    public double maxValue;
    public float scale;
    public int spacing;
    public int width;
    /** Colour of the band from the baseline up to the average; fully transparent draws none. */
    public int lineColor;
    /** Distance from the graph's bottom to the x labels' baseline, set by GraphView. */
    public float labelOffset;

    public GraphLayout(Context context, CursorHolder cursorHolder) {
        super(context, cursorHolder);
        this.fontMetrics = new Paint.FontMetrics();
        this.paint = new Paint(1);
        this.spacing = context.getResources().getDimensionPixelSize(2131166277);
    }

    @Override
    public final int getWidth() {
        if (this.fixedWidth > -1) {
            return this.fixedWidth;
        }

        if (width < 0) {
            computeLayout();
        }

        return width;
    }

    /**
     * Width is the horizontal padding plus one spacing per value, and height is the vertical
     * padding plus one bar width per value. Example with zero padding, spacing 4, bar width 10 and
     * values 3, 7, 5: width 12, height 30, average 5, max 7.
     */
    public final void computeLayout() {
        final CursorHolder series = this.series;
        int paddingH = paddingLeft + paddingRight;
        int paddingV = paddingTop + paddingBottom;
        int spacing = this.spacing;
        int barWidth = context.getResources().getDimensionPixelSize(2131166276);

        double avg, max;

        // A null or empty series leaves only the paddings and sets average and max to 0.
        if (series != null && series.getCount() != 0) {
            final int count = series.getCount();

            // A single value is both average and max and adds one spacing and one bar width, as
            // the loop would for one value.
            if (count == 1) {
                avg = series.getValueAt(0);
                max = series.getValueAt(0);
                paddingH += spacing;
                paddingV += barWidth;
            } else {
                max = series.getValueAt(0);
                final int valueCount = series.getCount();
                double minValue = max;
                avg = minValue;

                // The loop starts at 1 because the first value already seeds the sum, min and max.
                for (int i = 1; i < valueCount; i += 1) {
                    double v = series.getValueAt(i);
                    avg += v;
                    if (v < minValue) {
                        minValue = v;
                    } else if (v > max) {
                        max = v;
                    }
                }

                final double range = max - minValue;
                paddingH += spacing * valueCount;
                // This equals barWidth * valueCount for any range. Example: barWidth 10, 4
                // values gives 40, also when all values are equal.
                paddingV += barWidth * valueCount;
                avg = avg / valueCount;
            }
        } else {
            max = 0.0;
            avg = 0.0;
        }

        width = paddingH;
        height = paddingV;
        averageValue = avg;
        maxValue = max;
    }
}
