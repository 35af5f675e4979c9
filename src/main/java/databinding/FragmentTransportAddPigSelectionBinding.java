package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_transport_add_pig_selection: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentTransportAddPigSelectionBinding extends ViewDataBinding {
    public final android.view.View leftButton;
    public final android.view.View rightButton;

    protected FragmentTransportAddPigSelectionBinding(Object bindingComponent, View root, int localFieldCount, android.view.View leftButton, android.view.View rightButton) {
        super(bindingComponent, root, localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }
}
