package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_vaccination_idal: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentVaccinationIdalBinding extends ViewDataBinding {
    public final android.view.View cancelButton;
    public final android.view.View changeProductButton;
    public final android.view.View confirmButton;
    public final android.view.View helpButton;
    public final android.view.View retryButton;

    protected FragmentVaccinationIdalBinding(Object bindingComponent, View root, int localFieldCount, android.view.View cancelButton, android.view.View changeProductButton, android.view.View confirmButton, android.view.View helpButton, android.view.View retryButton) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.changeProductButton = changeProductButton;
        this.confirmButton = confirmButton;
        this.helpButton = helpButton;
        this.retryButton = retryButton;
    }
}
