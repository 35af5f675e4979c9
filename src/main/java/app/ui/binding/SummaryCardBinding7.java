package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class SummaryCardBinding7 extends ViewDataBinding {
    public Boolean allPigs;
    public Boolean selectedFlag;

    protected SummaryCardBinding7(Object bindingComponent, View root, int localFieldCount, Boolean allPigs, Boolean selectedFlag) {
        super(bindingComponent, root, localFieldCount);
        this.allPigs = allPigs;
        this.selectedFlag = selectedFlag;
    }

    public abstract void setAllPigs(Boolean allPigs);

    public abstract void setSelectedFlag(Boolean selectedFlag);
}
