package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout action_summary_anomaly: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class RegisterObservationActionBinding extends ViewDataBinding {
    public app.farm.ObservationRecord model;

    protected RegisterObservationActionBinding(Object bindingComponent, View root, int localFieldCount, app.farm.ObservationRecord model) {
        super(bindingComponent, root, localFieldCount);
        this.model = model;
    }

    public abstract void setModel(app.farm.ObservationRecord model);
}
