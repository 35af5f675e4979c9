package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout pig_info_horizontal: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PigInfoContentBinding extends ViewDataBinding {
    protected PigInfoContentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPigDetailRow(app.pigs.PigDetailViewModel pigDetailRow);

    public abstract void setViewModel(app.pigs.PigDetailViewModel viewModel);
}
