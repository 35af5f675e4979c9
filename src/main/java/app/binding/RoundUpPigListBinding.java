package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class RoundUpPigListBinding extends ViewDataBinding {
    public final android.view.View list;

    protected RoundUpPigListBinding(Object bindingComponent, View root, int localFieldCount, android.view.View list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }
}
