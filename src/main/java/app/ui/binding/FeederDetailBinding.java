package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FeederDetailBinding extends ViewDataBinding {
    protected FeederDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setFormState(eu.renrinex.android.fragment.BalanceFeederFragment formState);

    public abstract void setViewModel(app.pigs.WeightUnitViewModel2 viewModel);
}
