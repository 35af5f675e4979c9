package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout synchronization_error_card: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class SynchronizationErrorCardBinding extends ViewDataBinding {
    protected SynchronizationErrorCardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
