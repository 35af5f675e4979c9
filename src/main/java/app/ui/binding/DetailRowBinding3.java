package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout barn_wizard_list_item: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class DetailRowBinding3 extends ViewDataBinding {
    public final android.view.View NO_FLAGS;
    public final android.view.View mCallbackData;
    public final android.view.View mViewModel;

    protected DetailRowBinding3(Object bindingComponent, View root, int localFieldCount, android.view.View NO_FLAGS, android.view.View mCallbackData, android.view.View mViewModel) {
        super(bindingComponent, root, localFieldCount);
        this.NO_FLAGS = NO_FLAGS;
        this.mCallbackData = mCallbackData;
        this.mViewModel = mViewModel;
    }
}
