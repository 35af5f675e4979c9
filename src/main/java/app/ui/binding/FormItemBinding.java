package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FormItemBinding extends ViewDataBinding {
    public app.pigs.ActionViewModel viewModel;

    protected FormItemBinding(Object bindingComponent, View root, int localFieldCount, app.pigs.ActionViewModel viewModel) {
        super(bindingComponent, root, localFieldCount);
        this.viewModel = viewModel;
    }

    public abstract void setViewModel(app.pigs.ActionViewModel viewModel);
}
