/*
 * Writes a checked state from a radio button or switch back into the view model, as the inverse
 * half of a two-way binding. The binding calls onChange after one of its compound views toggles,
 * and the id fixed at construction picks both the view that is read and the LiveData that receives
 * the value. Nothing is written while the binding has no view model or the chosen LiveData field
 * is null.
 */
package app.ui.binding;

import androidx.lifecycle.LiveData;

import app.pigs.WeaningViewModel;
import androidx.databinding.InverseBindingListener;

public final class CheckedChangeListener implements InverseBindingListener {

    /**
     * Selects the branch in onChange: 0 and 1 are the two radio options, and 2 and 3 are the
     * enabled and auto-renew switches. Any other value, negative ones included, falls to the
     * featured switch.
     */
    public final int mSwitchId;
    /**
     * Read again on every onChange for both the toggled view and the view state, so a view model
     * swapped into the binding later is the one that gets written.
     */
    public final SettingsBinding binding;

    public CheckedChangeListener(SettingsBinding binding, int switchId) {
        this.mSwitchId = switchId;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        // Each branch casts its target to MutableLiveData. The view model field must therefore
        // hold a mutable instance, or the cast throws ClassCastException before setValue runs.
        switch(this.mSwitchId) {
            case 0:
                PaymentOptionItemBinding fragmentPaymentOptionItemBinding = this.binding;
                boolean checked = fragmentPaymentOptionItemBinding.radioOptionA.isChecked();
                WeaningViewModel viewModel = fragmentPaymentOptionItemBinding.viewState;
                if (viewModel != null) {
                    LiveData showPriceSaving = viewModel.showSyncHint;
                    if (showPriceSaving != null) {
                        ((androidx.lifecycle.MutableLiveData) showPriceSaving).setValue(checked);
                    }
                }
                break;
            // Both radio options write showSyncHint, so they share one boolean: checking option A
            // stores true, and checking option B stores false.
            case 1:
                PaymentOptionItemBinding fragmentPaymentOptionItemBinding2 = this.binding;
                boolean checked2 = fragmentPaymentOptionItemBinding2.radioOptionB.isChecked();
                viewModel = fragmentPaymentOptionItemBinding2.viewState;
                if (viewModel != null) {
                    LiveData showPriceSaving2 = viewModel.showSyncHint;
                    if (showPriceSaving2 != null) {
                        // the second option writes the inverse of its checked state
                        ((androidx.lifecycle.MutableLiveData) showPriceSaving2).setValue(!checked2);
                    }
                }
                break;
            case 2:
                PaymentOptionItemBinding fragmentPaymentOptionItemBinding3 = this.binding;
                boolean checked3 = fragmentPaymentOptionItemBinding3.enabledSwitch.isChecked();
                WeaningViewModel viewModel2 = fragmentPaymentOptionItemBinding3.viewState;
                if (viewModel2 != null) {
                    LiveData hasSelectedPen = viewModel2.hasSelectedPen;
                    if (hasSelectedPen != null) {
                        ((androidx.lifecycle.MutableLiveData) hasSelectedPen).setValue(checked3);
                    }
                }
                break;
            case 3:
                PaymentOptionItemBinding fragmentPaymentOptionItemBinding4 = this.binding;
                boolean checked4 = fragmentPaymentOptionItemBinding4.autoRenewSwitch.isChecked();
                WeaningViewModel viewModel3 = fragmentPaymentOptionItemBinding4.viewState;
                if (viewModel3 != null) {
                    LiveData isPenSelected = viewModel3.isPenSelected;
                    if (isPenSelected != null) {
                        ((androidx.lifecycle.MutableLiveData) isPenSelected).setValue(checked4);
                    }
                }
                break;
            default:
                PaymentOptionItemBinding fragmentPaymentOptionItemBinding5 = this.binding;
                boolean checked5 = fragmentPaymentOptionItemBinding5.featuredSwitch.isChecked();
                WeaningViewModel viewModel4 = fragmentPaymentOptionItemBinding5.viewState;
                if (viewModel4 != null) {
                    LiveData hasUnsyncedData = viewModel4.hasUnsyncedData;
                    if (hasUnsyncedData != null) {
                        ((androidx.lifecycle.MutableLiveData) hasUnsyncedData).setValue(checked5);
                    }
                }
                break;
        }
    }
}
