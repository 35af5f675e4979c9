/*
 * Abstract data-binding base that holds a LabelViewModel for subclasses and passes its constructor
 * arguments to ViewDataBinding in that class's order.
 */
package app.ui.binding;

import android.view.View;

import app.pigs.LabelViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class FieldBindingBase extends ViewDataBinding {
    public LabelViewModel viewModel;

    public FieldBindingBase(int numBindings, View root, Object bindingComponent) {
        super(bindingComponent, root, numBindings);
    }
}
