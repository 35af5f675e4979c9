package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout partial_alpha_numeric_input_type: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class SwitchBinding extends ViewDataBinding {
    protected SwitchBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
