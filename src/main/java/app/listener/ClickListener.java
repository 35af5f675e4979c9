package app.listener;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.ui.ListSelectionDialog;
import app.ui.callback.ItemClickCallback;
import app.ui2.AbstractWeighingFragment;
import app.model.Pig;
import app.pigs.BirthRegistrationViewModel;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentKt;
import app.helpers.AppHelper;
import app.farm.util.JsonHelpers;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.AiBoarListFragment;
import eu.renrinex.android.fragment.AssignCodesPrepareFragment;
import eu.renrinex.android.fragment.BirthDeathTypeFragment;
import eu.renrinex.android.fragment.BoarEjaculateListFragment;
import eu.renrinex.android.fragment.ChangePigIdentifierDashboardFragment;
import eu.renrinex.android.fragment.CreateAiBoarEjaculateFragment;
import eu.renrinex.android.fragment.DrugListFragment;
import app.ui2.AssignCodesPrepareFragmentArgs;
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
                if (fragment.getViewModel().hasEntityChanged()) {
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
            case 11: {
                // The button of the AI boar list enters a boar that is not listed: the ejaculate form
                // (boar code, barcode, breed) opens over the list and writes to the same record.
                AiBoarListFragment fragment = (AiBoarListFragment) this.target;
                new CreateAiBoarEjaculateFragment().show(fragment.getChildFragmentManager(), null);
                return;
            }
            case 13: {
                // The card of the prepared code range starts a sequence at the current code; edited
                // from the scan screen it goes back there, otherwise the pigs are scanned next.
                AssignCodesPrepareFragment fragment = (AssignCodesPrepareFragment) this.target;
                fragment.getCodesViewModel().recordState();
                if (((AssignCodesPrepareFragmentArgs) fragment.modeState.getValue()).isEditMode()) {
                    FragmentKt.findNavController(fragment).navigateUp();
                } else {
                    fragment.navigate(new ActionOnlyNavDirections(R.id.assignCodesScanPigFragment));
                }
                return;
            }
            case 18: {
                // The card shown when the piglet saved before was dead registers this piglet's death
                // like that one (type and date), then goes on as the confirm card does.
                BirthDeathTypeFragment fragment = (BirthDeathTypeFragment) this.target;
                Pig saved = (Pig) fragment.getViewModel().savedPiglet.getValue();
                Pig piglet = fragment.getViewModel().getOrCreatePiglet();
                piglet.setDeathType(saved.getDeathType());
                piglet.setValue(saved.getDiedOn(), Pig.ATTR_DIED_ON);
                piglet.setValue(JsonHelpers.clock.now(), "deathReportedAt");
                AppHelper.runFlowStep(fragment.requireContext(), fragment.getViewModel(), FragmentKt.findNavController(fragment));
                return;
            }
            case 20:
                // The ejaculate is not listed: the semen is picked by its AI boar instead (the action
                // the boar dialog takes when there are no ejaculates).
                ((BoarEjaculateListFragment) this.target).navigate(new ActionOnlyNavDirections(R.id.id821));
                return;
            case 21:
                // The card of the change-identifier dashboard is for a pig that lost its ear tag: it
                // is looked up by its pen.
                ((ChangePigIdentifierDashboardFragment) this.target).navigate(new ActionOnlyNavDirections(R.id.lostEarTagPenListFragment));
                return;
            case 26:
                // A drug that is not listed is entered in the new drug form, which fills the shared
                // drug form and comes back to this list.
                ((DrugListFragment) this.target).navigate(new ActionOnlyNavDirections(R.id.createDrugFragment));
                return;
            default:
                throw new IllegalArgumentException("Unknown click kind " + this.kind);
        }
    }
}
