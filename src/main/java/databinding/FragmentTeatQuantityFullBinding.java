package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.StepperBinding;

/**
 * Binding of the layout fragment_teat_quantity_full: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentTeatQuantityFullBinding extends ViewDataBinding {
    public final android.view.View actionButton;
    public final StepperBinding endItem;
    public final StepperBinding startItem;

    protected FragmentTeatQuantityFullBinding(Object bindingComponent, View root, int localFieldCount, android.view.View actionButton, StepperBinding endItem, StepperBinding startItem) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.endItem = endItem;
        this.startItem = startItem;
    }

    public abstract void setPrimaryModel(app.pigs.SmallCounterViewModel primaryModel);
}
