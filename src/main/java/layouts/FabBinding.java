package layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Binding of the layout fragment_belongs_to: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FabBinding extends ViewDataBinding {
    public final android.view.View content;
    public final ExtendedFloatingActionButton fab;
    public final ViewGroup fabContainer;

    protected FabBinding(Object bindingComponent, View root, int localFieldCount, android.view.View content, ExtendedFloatingActionButton fab, ViewGroup fabContainer) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.fab = fab;
        this.fabContainer = fabContainer;
    }
}
