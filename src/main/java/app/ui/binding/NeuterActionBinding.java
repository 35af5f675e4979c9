package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout action_summary_neuter: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class NeuterActionBinding extends ViewDataBinding {
    public app.farm.NeuterRecord model;

    protected NeuterActionBinding(Object bindingComponent, View root, int localFieldCount, app.farm.NeuterRecord model) {
        super(bindingComponent, root, localFieldCount);
        this.model = model;
    }

    public abstract void setModel(app.farm.NeuterRecord model);
}
