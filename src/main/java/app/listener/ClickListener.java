package app.listener;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.ui.ListSelectionDialog;
import app.ui.callback.ItemClickCallback;
import app.ui2.AbstractWeighingFragment;
import app.model.Pig;
import app.pigs.BirthRegistrationViewModel;
import androidx.navigation.fragment.FragmentKt;
import eu.renrinex.android.fragment.ArtificialInseminationFragment;
import eu.renrinex.android.fragment.AssignCodesSummaryFragment;
import eu.renrinex.android.fragment.BirthDeathObservationFragment;
import eu.renrinex.android.fragment.ChangePigIdentifierFragment;
import eu.renrinex.android.fragment.CollectGroupReferenceWeightFragment;
import eu.renrinex.android.fragment.CreateDrugFragment;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Click listeners of the app's dialogs and screens; the kind selects what a click does.
 * Built with (sourceId, 0, callback) it is a binding callback that hands the click to
 * callback.onItemClick(view, sourceId).
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final int sourceId;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.sourceId = 0;
        this.target = target;
    }

    public ClickListener(int sourceId, int kind, Object callback) {
        this.kind = kind;
        this.sourceId = sourceId;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ItemClickCallback) this.target).onItemClick(view, this.sourceId);
                return;
            case 3:
            case 7:
            case 8:
            case 9:
                // The action button of the item detail, HTML document, tag number and stepper
                // option dialogs closes them; the steppers have already written to the view model.
                ((DialogFragment) this.target).dismiss();
                return;
            case 10:
                ((ListSelectionDialog) this.target).onAddClicked();
                return;
            case 15: {
                // Saves the weight the scale shows, as a reading of the scale.
                AbstractWeighingFragment fragment = (AbstractWeighingFragment) this.target;
                Integer weight = (Integer) fragment.selectionHelper.weight.getValue();
                if (weight != null) {
                    fragment.handleInput(weight, "digital");
                }
                return;
            }
            case 12:
                // The primary button of the insemination form scans the semen's barcode.
                ((ArtificialInseminationFragment) this.target).launchBarcodeScanner();
                return;
            case 17: {
                // Confirms the death observation: the chosen observation (the -1 marker counts as
                // none) and the remark are stored on the piglet, then the screen is left.
                BirthDeathObservationFragment fragment = (BirthDeathObservationFragment) this.target;
                Pig piglet = ((BirthRegistrationViewModel) fragment.observationViewModel.getValue()).getOrCreatePiglet();
                Long observationId = (Long) CollectionsKt.firstOrNull(fragment.getProcessViewModel().selection);
                piglet.setValue(observationId == null || -1 != observationId.longValue() ? observationId : null, Pig.ATTR_DEATH_OBSERVATION_ID);
                String remark = fragment.binding.weightEditText.getText().toString();
                piglet.setValue(StringsKt.isBlank(remark) ? null : remark, Pig.ATTR_DEATH_REMARK);
                FragmentKt.findNavController(fragment).navigateUp();
                return;
            }
            case 14:
                // The check card of the code assignment summary, its last step, ends the assignment.
                ((AssignCodesSummaryFragment) this.target).requireActivity().finish();
                return;
            case 22: {
                // The card of the change-identifier screen saves the typed identifiers, as the
                // keyboard's done action does; invalid input is ignored.
                ChangePigIdentifierFragment fragment = (ChangePigIdentifierFragment) this.target;
                if (fragment.getViewModel().isValid()) {
                    fragment.save();
                }
                return;
            }
            case 23: {
                // A click on the reference weight card takes the weight the scale shows.
                CollectGroupReferenceWeightFragment fragment = (CollectGroupReferenceWeightFragment) this.target;
                Integer weight = (Integer) fragment.selectionHelper.weight.getValue();
                if (weight != null) {
                    fragment.handleInput(weight, "digital");
                }
                return;
            }
            case 24:
                // The breed is already written by the spinner; the pick button closes the dialog.
                ((DialogFragment) this.target).dismiss();
                return;
            case 25:
                // Cancelling the new drug form leaves it without saving.
                FragmentKt.findNavController((CreateDrugFragment) this.target).navigateUp();
                return;
            default:
                throw new IllegalArgumentException("Unknown click kind " + this.kind);
        }
    }
}
