package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_transport_withdrawal_period: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class ActionButtonsBinding extends ViewDataBinding {
    protected ActionButtonsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
