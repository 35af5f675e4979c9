/*
 * Keeps the weight dialog's chart, gain text and weight text in step with the pig event view
 * model. setVariable stores the model and flags it, and changes in the model's two LiveData
 * sources reach onFieldChange and flag their slot. executeBindings takes the flags under the lock,
 * registers both sources again and redraws only what the flags touch. The chart and gain text
 * follow the pig, the model or a full rebind, while the weight text is rewritten on any pass that
 * reaches this work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.bindings.WeightChartBinder;
import app.model.Pig;
import app.model.WeightRecord;
import eu.renrinex.android.charts.PatchedLineChart;

/**
 * Implementation of dialog_pig_weight: the pig event view model's pig draws the weight chart and
 * its average daily gain (footerText), and its latest weight shows in valueText. Dirty bits: 0x1
 * the pig (local id 0), 0x2 the latest weight (local id 1), 0x10 viewModel (variable 209), 0x20
 * full rebind.
 */
public class StatsChartBindingImpl extends StatsChartBinding {
    public StatsChartBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private StatsChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (MaterialButton) bindings[8], (MaterialButton) bindings[9],
                (TextView) bindings[6], (TextView) bindings[5], (PatchedLineChart) bindings[7]);
        // invalidateAll below replaces this with the full-rebind bit alone.
        dirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        // Index 0 is cleared just above, so the loop starts at 1.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (variableId == 209) {
            viewModel = (app.pigs.PigEventViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(209);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the two LiveData slots count: local id 0 flags the pig (0x1), local id 1 the latest
        // weight (0x2); a nonzero fieldId is ignored.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Flags are read and cleared under the lock, so a change during the pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        app.pigs.PigEventViewModel model = viewModel;
        LiveData pigData = model != null ? model.pig : null;
        LiveData latestWeightData = model != null ? model.latestWeight : null;
        // 0x33 is pig, weight, model or full rebind. A weight change alone (0x2) passes here but
        // fails the 0x31 test below, so only valueText is rewritten and the chart keeps its data.
        if ((flags & 0x33L) != 0L) {
            // Registering both sources keeps each slot on the current model's LiveData; a null
            // model passes null and drops the watch.
            updateLiveDataRegistration(0, pigData);
            updateLiveDataRegistration(1, latestWeightData);
            Pig pig = pigData != null ? (Pig) pigData.getValue() : null;
            if ((flags & 0x31L) != 0L) {
                WeightChartBinder.setupWeightChart(chart, pig, Boolean.FALSE, 2);
                WeightChartBinder.setAverageGainText(pig, footerText);
            }
            WeightRecord latestWeight = latestWeightData != null ? (WeightRecord) latestWeightData.getValue() : null;
            WeightChartBinder.setEntryWeightText(valueText, latestWeight, pig);
        }
    }
}
