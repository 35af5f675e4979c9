package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class SummaryCardBinding7 extends ViewDataBinding {
    public final android.view.View allPigs;
    public final android.view.View selectedFlag;

    protected SummaryCardBinding7(Object bindingComponent, View root, int localFieldCount, android.view.View allPigs, android.view.View selectedFlag) {
        super(bindingComponent, root, localFieldCount);
        this.allPigs = allPigs;
        this.selectedFlag = selectedFlag;
    }
}
