/*
 * Feeds the pig held by a PigEventViewModel's pig LiveData into a weight line chart. setViewModel
 * sets bit 0x2, a change reported for observed field 0 sets 0x1, and invalidateAll sets 0x4.
 * executeBindings clears the bits under the lock, re-registers the observer on the current view
 * model's LiveData and hands its value, or null, to WeightChartBinder.setData.
 */
package app.ui.binding;

import android.view.View;

import app.bindings.WeightChartBinder;
import app.model.Pig;
import app.pigs.PigEventViewModel;

import eu.renrinex.android.charts.PatchedLineChart;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LineChartBinding extends ViewDataBinding {

    public final PatchedLineChart mChart;
    public PigEventViewModel mChartData;
    public long mDirtyFlags;

    public LineChartBinding(DataBindingComponent bindingComponent, View root, PatchedLineChart chart
    ) {
        // One local field slot, used for the pig LiveData registered at index 0.
        super(bindingComponent, root, 1);
        this.mChart = chart;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PigEventViewModel chartData = this.mChartData;

        Pig chartDataPigValue = null;
        androidx.lifecycle.LiveData chartDataPig = null;

        // Mask 7 includes the pig-change bit 0x1 set by O and the full-rebind bit 0x4 set by invalidateAll().
        if ((dirtyFlags & 7) != 0) {
                if (chartData != null) {
                    chartDataPig = chartData.pig;
                }
                // Called even with null on every relevant pass, so observer slot 0 always follows
                // the LiveData of the view model currently set.
                updateLiveDataRegistration(0, chartDataPig);

                if (chartDataPig != null) {
                    chartDataPigValue = (Pig) chartDataPig.getValue();
                }
        }
        if ((dirtyFlags & 7) != 0) {
            // Receives null when there is no view model, no LiveData or no value yet.
            WeightChartBinder.setData(this.mChart, chartDataPigValue, null, null);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, which mask 7 includes, so the next pass re-reads everything.
                this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the pig LiveData; field id 0 marks the whole value as changed, which is how a
        // new LiveData value is reported here.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Bit 0x2 lies inside mask 7, so a new view model triggers re-registration and a chart update
     * on the next pass.
     */
    public final void setViewModel(PigEventViewModel viewModel) {
        this.mChartData = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
