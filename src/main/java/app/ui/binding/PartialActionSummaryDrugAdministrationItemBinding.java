package app.ui.binding;

import android.view.View;

import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the layout partial_action_summary_drug_administration_item: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PartialActionSummaryDrugAdministrationItemBinding extends TwoTextBinding2 {
    protected PartialActionSummaryDrugAdministrationItemBinding(DataBindingComponent bindingComponent, View root, TextView firstView, TextView secondView) {
        super(bindingComponent, root, firstView, secondView);
    }
}
