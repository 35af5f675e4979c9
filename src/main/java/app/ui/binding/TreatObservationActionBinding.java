package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout action_summary_affliction: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class TreatObservationActionBinding extends ViewDataBinding {
    protected TreatObservationActionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
