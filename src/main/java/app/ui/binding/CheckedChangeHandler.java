/*
 * Inverse-binding listener that copies a switch's checked state back into an ObservableBoolean on
 * the CullPigsObservation view model. Each instance serves one switch, chosen by id. It reads both
 * the switch and the view model from the binding held in target at the moment onChange runs, so a
 * view model swapped in later is picked up.
 */
package app.ui.binding;

import app.farm.CullPigsObservation;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

public final class CheckedChangeHandler implements InverseBindingListener
{
    /**
     * 0 selects the weight switch and 1 the second switch; any other value, such as 2 or -1, falls
     * to the third.
     */
    public final int id;
    public final ActionClickListener target;
    
    public CheckedChangeHandler(final ActionClickListener target, final int id) {
        this.id = id;
        this.target = target;
    }
    
    // Writes the state of the switch selected by id back to the matching observable.
    @Override
    public final void onChange() {
        switch (this.id) {
            case 0: {
                final SwitchFieldsBinding target = this.target;
                final boolean checked = target.weightSwitch.isChecked();
                final CullPigsObservation viewModel = target.viewModel;
                // With no view model, or with a null observable, the toggle is dropped and nothing
                // else reacts to it.
                if (viewModel != null) {
                    final ObservableBoolean enabled = viewModel.weightEnabled;
                    if (enabled != null) {
                        enabled.set(checked);
                    }
                }
                return;
            }
            case 1: {
                final SwitchFieldsBinding target = this.target;
                final boolean checked = target.secondSwitch.isChecked();
                final CullPigsObservation viewModel = target.viewModel;
                if (viewModel != null) {
                    final ObservableBoolean enabled = viewModel.secondEnabled;
                    if (enabled != null) {
                        enabled.set(checked);
                    }
                }
                return;
            }
            default: {
                final SwitchFieldsBinding target = this.target;
                final boolean checked = target.thirdSwitch.isChecked();
                final CullPigsObservation viewModel = target.viewModel;
                if (viewModel != null) {
                    final ObservableBoolean enabled = viewModel.thirdEnabled;
                    if (enabled != null) {
                        enabled.set(checked);
                    }
                }
                return;
            }
        }
    }
}
