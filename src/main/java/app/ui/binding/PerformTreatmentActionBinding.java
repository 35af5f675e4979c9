package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout action_summary_perform_treatment: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PerformTreatmentActionBinding extends ViewDataBinding {
    protected PerformTreatmentActionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
