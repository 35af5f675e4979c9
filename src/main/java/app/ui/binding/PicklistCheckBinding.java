package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.pigs.PicklistViewModel;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PicklistCheckBinding extends ViewDataBinding {
    public final android.widget.CompoundButton toggle;
    public final PicklistViewModel viewModel;

    protected PicklistCheckBinding(Object bindingComponent, View root, int localFieldCount, android.widget.CompoundButton toggle, PicklistViewModel viewModel) {
        super(bindingComponent, root, localFieldCount);
        this.toggle = toggle;
        this.viewModel = viewModel;
    }
}
