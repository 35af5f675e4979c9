package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout partial_manual_weight: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PartialManualWeightBinding extends ViewDataBinding {
    protected PartialManualWeightBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
