package render;

import android.graphics.Canvas;

import com.github.mikephil.charting.renderer.LineChartRenderer;

import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Subclass whose only change is to reset mRenderPaint to alpha 255 after each drawDataSet call.
 */
public final class OpaqueLayer extends LineChartRenderer {
    // Restores full opacity on the paint once the parent has drawn the set.
    @Override
    public final void drawDataSet(Canvas canvas, ILineDataSet set) {
        super.drawDataSet(canvas, set);
        // Runs after super.drawDataSet, so mRenderPaint ends at 255 whatever alpha the parent left on it.
        this.mRenderPaint.setAlpha(255);
    }

    public OpaqueLayer(LineChart applicatorBase, ChartAnimator layerConfig, ViewPortHandler layerListener) {
        super(applicatorBase, layerConfig, layerListener);
    }
}
