package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout action_summary_death_report: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class ReportDeathActionBinding extends ViewDataBinding {
    public String deathType;

    protected ReportDeathActionBinding(Object bindingComponent, View root, int localFieldCount, String deathType) {
        super(bindingComponent, root, localFieldCount);
        this.deathType = deathType;
    }

    public abstract void setObservation(app.model.Observation observation);

    public abstract void setDeathType(String deathType);
}
