package strategy;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class CardInstructionBinding extends ViewDataBinding {
    public final android.view.View listener;

    protected CardInstructionBinding(Object bindingComponent, View root, int localFieldCount, android.view.View listener) {
        super(bindingComponent, root, localFieldCount);
        this.listener = listener;
    }
}
