package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FabContainerBinding extends ViewDataBinding {
    public final android.view.View fab;
    public final android.view.View fabContainer;

    protected FabContainerBinding(Object bindingComponent, View root, int localFieldCount, android.view.View fab, android.view.View fabContainer) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.fabContainer = fabContainer;
    }
}
