package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PartialRoundUpRoomOverviewBinding extends ViewDataBinding {
    protected PartialRoundUpRoomOverviewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setFragment(eu.renrinex.android.fragment.RoundUpScanFragment fragment);
}
