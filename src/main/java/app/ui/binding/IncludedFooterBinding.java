package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class IncludedFooterBinding extends ViewDataBinding {
    protected IncludedFooterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setFormState(app.ui2.WeightEntryFragment formState);

    public abstract void setViewModel(app.pigs.WeightUnitViewModel2 viewModel);
}
