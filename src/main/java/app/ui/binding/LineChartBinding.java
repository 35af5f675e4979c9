package app.ui.binding;

import android.view.View;

import app.bindings.WeightChartBinder;
import app.model.Pig;
import app.pigs.PigEventViewModel;

import eu.renrinex.android.charts.PatchedLineChart;

/**
 * Draws the weight chart for the pig held by the chart view model.
 */
public final class LineChartBinding extends N0.z_2 {

    public final PatchedLineChart mChart;
    public PigEventViewModel mChartData;
    public long mDirtyFlags;

    public LineChartBinding(N0.f_2 bindingComponent, View root, PatchedLineChart chart
    ) {
        super(1, root, bindingComponent);
        this.mChart = chart;
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PigEventViewModel chartData = this.mChartData;

        Pig chartDataPigValue = null;
        androidx.lifecycle.F_2 chartDataPig = null;

        // Mask 7 includes the pig-change bit 0x1 set by O and the full-rebind bit 0x4 set by L().
        if ((dirtyFlags & 7) != 0) {
                if (chartData != null) {
                    chartDataPig = chartData.pig;
                }
                // Slot 0 matches case 0 in O, so a new pig value marks bit 0x1.
                W(0, chartDataPig);

                if (chartDataPig != null) {
                    chartDataPigValue = (Pig) chartDataPig.d();
                }
        }
        if ((dirtyFlags & 7) != 0) {
            // With no view model or no pig value, null is passed as the pig.
            WeightChartBinder.setData(this.mChart, chartDataPigValue, null, null);
        }
    }
    @Override
    public final boolean J() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void L() {
        synchronized(this) {
                this.mDirtyFlags = 0x4L;
        }
        Q();
    }
    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
