package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class BaseCountBinding extends ViewDataBinding {
    public final android.view.View NO_DIRTY_FLAGS;

    protected BaseCountBinding(Object bindingComponent, View root, int localFieldCount, android.view.View NO_DIRTY_FLAGS) {
        super(bindingComponent, root, localFieldCount);
        this.NO_DIRTY_FLAGS = NO_DIRTY_FLAGS;
    }
}
