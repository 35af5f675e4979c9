package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class AbstractCheckBoxRowBinding extends ViewDataBinding {
    public final android.view.ViewGroup group;

    protected AbstractCheckBoxRowBinding(Object bindingComponent, View root, int localFieldCount, android.view.ViewGroup group) {
        super(bindingComponent, root, localFieldCount);
        this.group = group;
    }
}
