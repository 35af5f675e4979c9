package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout action_summary_insemination: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class InseminationActionBinding extends ViewDataBinding {
    public app.farm.InseminationRecord model;

    protected InseminationActionBinding(Object bindingComponent, View root, int localFieldCount, app.farm.InseminationRecord model) {
        super(bindingComponent, root, localFieldCount);
        this.model = model;
    }

    public abstract void setModel(app.farm.InseminationRecord model);
}
