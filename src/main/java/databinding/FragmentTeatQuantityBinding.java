package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.StepperBinding;

/**
 * Binding of the layout fragment_teat_quantity: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentTeatQuantityBinding extends ViewDataBinding {
    public final android.view.View buttonAction;
    public final StepperBinding includeRow;

    protected FragmentTeatQuantityBinding(Object bindingComponent, View root, int localFieldCount, android.view.View buttonAction,
            StepperBinding includeRow) {
        super(bindingComponent, root, localFieldCount);
        this.buttonAction = buttonAction;
        this.includeRow = includeRow;
    }
}
