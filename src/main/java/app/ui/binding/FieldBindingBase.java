package app.ui.binding;

import android.view.View;

import N0.z_2;
import app.pigs.LabelViewModel;

/**
 * Adds a single label view model variable on top of the parent binding.
 */
public abstract class FieldBindingBase extends z_2 {
    public LabelViewModel viewModel;

    public FieldBindingBase(int numBindings, View root, Object bindingComponent) {
        super(numBindings, root, bindingComponent);
    }
}
