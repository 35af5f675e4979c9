package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout action_summary_finish_affliction: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FinishAfflictionActionBinding extends ViewDataBinding {
    public app.farm.AfflictionRecord model;

    protected FinishAfflictionActionBinding(Object bindingComponent, View root, int localFieldCount, app.farm.AfflictionRecord model) {
        super(bindingComponent, root, localFieldCount);
        this.model = model;
    }

    public abstract void setModel(app.farm.AfflictionRecord model);
}
