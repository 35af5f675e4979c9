package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout action_summary_pregnancy_check: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PregnancyCheckActionBinding extends ViewDataBinding {
    public app.farm.PregnancyRecord model;

    protected PregnancyCheckActionBinding(Object bindingComponent, View root, int localFieldCount, app.farm.PregnancyRecord model) {
        super(bindingComponent, root, localFieldCount);
        this.model = model;
    }

    public abstract void setModel(app.farm.PregnancyRecord model);
}
