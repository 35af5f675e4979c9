/*
 * Handles clicks on the assign-codes scan screen, and the kind number given at construction picks
 * what a click does. Kinds 0 and 2 dismiss the balance alert and resume barcode reading. Kind 1
 * assigns the pig held in that alert and adds it to the shared selection. Kinds 3 and 5 open edit
 * mode, kind 4 submits the assignment, and any other kind syncs and moves on. Kinds 0 to 2 share
 * one piece of state, the pig in the scan view model's balanceAlert.
 */
package app.ui2;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.databinding.adapters.ScreenTask;
import app.model.Pig;
import app.pigs.AssignCodesViewModel;
import app.pigs.PigSelectionViewModel;
import app.ui4.EditModeAction;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.fragment.AssignCodesScanPigFragment;
import kotlin.jvm.internal.Intrinsics;
import eu.renrinex.android.R;

public final class AssignCodesClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 5 each have a case, and every other value falls to the
     * default branch.
     */
    public final int kind;
    public final AssignCodesScanPigFragment fragment;

    public AssignCodesClickListener(AssignCodesScanPigFragment assignCodesScanPigFragment, int i) {
        this.kind = i;
        this.fragment = assignCodesScanPigFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final AssignCodesScanPigFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                // The alert is cleared before reading resumes, so the next scan does not find the
                // old pig still pending. If the reader fragment is null, only the alert is
                // cleared.
                fragment.getScanViewModel().balanceAlert.setValue(null);
                BarcodeCallback readerFragment = fragment.getReaderFragment();
                if (readerFragment != null) {
                    readerFragment.resumeReading();
                    return;
                }
                return;
            case 1:
                // balanceAlert holds the pig waiting for confirmation. When it is null, nothing is
                // assigned, but the view state is still refreshed below.
                Pig pig = (Pig) fragment.getScanViewModel().balanceAlert.getValue();
                if (pig != null) {
                    fragment.getScanViewModel().assignPig(fragment.requireContext(), pig);
                    // The id goes into the PigSelection owned by selectionViewModel, which other
                    // screens can read from the same view model.
                    PigSelection selection = ((PigSelectionViewModel) fragment.selectionViewModel.getValue()).getSelection();
                    Number id = pig.getId();
                    // Throws with the message "id(...)" if the pig has no id, before longValue
                    // would fail.
                    Intrinsics.checkNotNullExpressionValue(id, "id(...)");
                    selection.addPigId(id.longValue());
                    // Cleared only after the assignment and the selection update, so a failure
                    // above leaves the alert showing.
                    fragment.getScanViewModel().balanceAlert.setValue(null);
                    // With the checkbox ticked, one assignment finishes the flow by setting isDone
                    // to true. Otherwise the screen stays open for the next scan.
                    if (fragment.getBinding().checkBox.isChecked()) {
                        fragment.getScanViewModel().isDone.setValue(Boolean.TRUE);
                    }
                }
                // Runs whether or not a pig was assigned.
                fragment.updateViewState();
                return;
            case 2:
                fragment.getScanViewModel().balanceAlert.setValue(null);
                BarcodeCallback readerFragment2 = fragment.getReaderFragment();
                if (readerFragment2 != null) {
                    readerFragment2.resumeReading();
                    return;
                }
                return;
            case 3:
                EditModeAction editModeAction = new EditModeAction();
                // The editMode flag is placed in the action's savedState before navigating, so the
                // destination gets it as an argument.
                editModeAction.savedState.put("editMode", Boolean.TRUE);
                fragment.navigate(editModeAction);
                return;
            case 4:
                AssignCodesViewModel scanViewModel = fragment.getScanViewModel();
                MaterialButton materialButton = fragment.getBinding().skipTakenCodes;
                Intrinsics.checkNotNullExpressionValue(materialButton, "skipTakenCodes");
                LinearProgressIndicator linearProgressIndicator = fragment.getBinding().skipTakenCodesProgress;
                Intrinsics.checkNotNullExpressionValue(linearProgressIndicator, "skipTakenCodesProgress");
                // The button and progress indicator are checked for null first. ScreenTask kind 15
                // carries the fragment into submitAssignment as its callback.
                scanViewModel.submitAssignment(materialButton, linearProgressIndicator, new ScreenTask(15, fragment));
                return;
            case 5:
                EditModeAction editModeAction2 = new EditModeAction();
                editModeAction2.savedState.put("editMode", Boolean.TRUE);
                fragment.navigate(editModeAction2);
                return;
            default:
                SyncAwareFragment syncAwareFragment = fragment;
                // The sync is triggered before navigating to next2, with false as its flag.
                syncAwareFragment.triggerSync(false);
                syncAwareFragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.next2));
                return;
        }
    }
}
