package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout partial_transport_locations: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PartialTransportLocationsBinding extends ViewDataBinding {
    protected PartialTransportLocationsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
