package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout weighing_pig_history: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentWeighingPigListBinding extends ViewDataBinding {
    public final android.view.View filterButton;
    public final PartialListBinding list;

    protected FragmentWeighingPigListBinding(Object bindingComponent, View root, int localFieldCount, android.view.View filterButton, PartialListBinding list) {
        super(bindingComponent, root, localFieldCount);
        this.filterButton = filterButton;
        this.list = list;
    }
}
