package app.ui2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout partial_pig_list_item: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public final android.view.View actionQueue;

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount, android.view.View actionQueue) {
        super(bindingComponent, root, localFieldCount);
        this.actionQueue = actionQueue;
    }
}
