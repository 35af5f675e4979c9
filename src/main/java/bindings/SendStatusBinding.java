package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class SendStatusBinding extends ViewDataBinding {
    protected SendStatusBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(app.pigs.PigListViewModel3 viewModel);
}
