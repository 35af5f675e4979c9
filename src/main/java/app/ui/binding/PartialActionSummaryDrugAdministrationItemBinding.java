package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout partial_action_summary_drug_administration_item: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PartialActionSummaryDrugAdministrationItemBinding extends ViewDataBinding {
    protected PartialActionSummaryDrugAdministrationItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
