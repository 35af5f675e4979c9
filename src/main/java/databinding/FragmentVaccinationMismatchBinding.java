package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_vaccination_mismatch: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentVaccinationMismatchBinding extends ViewDataBinding {
    public final android.view.View cancelButton;
    public final android.view.View confirmButton;
    public final android.view.View skipButton;

    protected FragmentVaccinationMismatchBinding(Object bindingComponent, View root, int localFieldCount, android.view.View cancelButton, android.view.View confirmButton, android.view.View skipButton) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.skipButton = skipButton;
    }
}
