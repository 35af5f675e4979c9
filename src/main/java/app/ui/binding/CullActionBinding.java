package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout action_summary_cull: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class CullActionBinding extends ViewDataBinding {
    public app.farm.CullPigsObservation model;

    protected CullActionBinding(Object bindingComponent, View root, int localFieldCount, app.farm.CullPigsObservation model) {
        super(bindingComponent, root, localFieldCount);
        this.model = model;
    }

    public abstract void setModel(app.farm.CullPigsObservation model);
}
