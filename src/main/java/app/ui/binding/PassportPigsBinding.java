package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout pig_passport_vertical: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PassportPigsBinding extends ViewDataBinding {
    protected PassportPigsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(app.pigs.PigDetailViewModel model);
}
