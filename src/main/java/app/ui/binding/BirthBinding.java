package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class BirthBinding extends ViewDataBinding {
    public final android.view.View rootLayout;

    protected BirthBinding(Object bindingComponent, View root, int localFieldCount, android.view.View rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
