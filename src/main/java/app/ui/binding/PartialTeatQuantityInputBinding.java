package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout partial_teat_quantity_input: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PartialTeatQuantityInputBinding extends ViewDataBinding {
    protected PartialTeatQuantityInputBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
