package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout action_summary_abort: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class AbortActionBinding extends ViewDataBinding {
    public app.farm.CullRemarkObservation model;

    protected AbortActionBinding(Object bindingComponent, View root, int localFieldCount, app.farm.CullRemarkObservation model) {
        super(bindingComponent, root, localFieldCount);
        this.model = model;
    }

    public abstract void setModel(app.farm.CullRemarkObservation model);
}
