package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FeederStatusBinding extends ViewDataBinding {
    protected FeederStatusBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(eu.renrinex.android.fragment.BalanceFeederFragment item);

    public abstract void setPresenter(app.pigs.SowCardViewModel2 presenter);
}
