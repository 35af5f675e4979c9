package screens;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout partial_alpha_numeric_input_type: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class AlphaNumericInputBinding extends ViewDataBinding {
    protected AlphaNumericInputBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
