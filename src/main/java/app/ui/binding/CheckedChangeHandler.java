package app.ui.binding;

import app.farm.CullPigsObservation;

/**
 * Writes one switch's checked state into the matching observable of the target's
 * CullPigsObservation. Each instance serves the one switch chosen by id.
 */
public final class CheckedChangeHandler implements N0.h
{
    public final int id;
    public final ActionClickListener target;
    
    public CheckedChangeHandler(final ActionClickListener target, final int id) {
        this.id = id;
        this.target = target;
    }
    
    // Writes the state of the switch selected by id back to the matching observable.
    @Override
    public final void Q() {
        // Only ids 0 and 1 have their own case. Any other id writes the third switch, so a new
        // switch needs a new case.
        switch (this.id) {
            case 0: {
                final SwitchFieldsBinding target = this.target;
                final boolean checked = target.weightSwitch.isChecked();
                final CullPigsObservation viewModel = target.viewModel;
                // While the view model or its observable is unset, the check change is dropped and
                // not kept for later.
                if (viewModel != null) {
                    final N0.n_2 enabled = viewModel.weightEnabled;
                    if (enabled != null) {
                        enabled.F(checked);
                    }
                }
                return;
            }
            case 1: {
                final SwitchFieldsBinding target = this.target;
                final boolean checked = target.secondSwitch.isChecked();
                final CullPigsObservation viewModel = target.viewModel;
                if (viewModel != null) {
                    final N0.n_2 enabled = viewModel.secondEnabled;
                    if (enabled != null) {
                        enabled.F(checked);
                    }
                }
                return;
            }
            default: {
                final SwitchFieldsBinding target = this.target;
                final boolean checked = target.thirdSwitch.isChecked();
                final CullPigsObservation viewModel = target.viewModel;
                if (viewModel != null) {
                    final N0.n_2 enabled = viewModel.thirdEnabled;
                    if (enabled != null) {
                        enabled.F(checked);
                    }
                }
                return;
            }
        }
    }
}
