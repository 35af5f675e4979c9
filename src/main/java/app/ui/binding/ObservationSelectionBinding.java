package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_perform_observable: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class ObservationSelectionBinding extends ViewDataBinding {
    public final android.view.View continueButton;
    public final android.widget.TextView observationNameLayout;

    protected ObservationSelectionBinding(Object bindingComponent, View root, int localFieldCount, android.view.View continueButton, android.widget.TextView observationNameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
        this.observationNameLayout = observationNameLayout;
    }
}
