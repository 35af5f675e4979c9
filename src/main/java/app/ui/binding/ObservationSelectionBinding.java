package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.farm.ObservationRecord;

/**
 * Binding of the layout fragment_perform_observable: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class ObservationSelectionBinding extends ViewDataBinding {
    public final android.widget.TextView continueButton;
    public final android.widget.TextView observationNameLayout;
    /** The included tab pager: the observation tabs over their view pager. */
    public final TabPagerBinding pager;

    protected ObservationSelectionBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView continueButton, android.widget.TextView observationNameLayout, TabPagerBinding pager) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.observationNameLayout = observationNameLayout;
        this.pager = pager;
    }

    public abstract void setActionData(ObservationRecord actionData);
}
