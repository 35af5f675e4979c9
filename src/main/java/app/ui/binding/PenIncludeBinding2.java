package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout info_pig_card_xs: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PenIncludeBinding2 extends ViewDataBinding {
    protected PenIncludeBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setDetail(app.pigs.PigDetailViewModel detail);
}
