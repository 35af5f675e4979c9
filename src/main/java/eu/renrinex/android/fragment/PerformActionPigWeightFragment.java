/*
 * Stores a scale reading on the action data and then moves on. handleInput wraps the reading in a
 * WeightEntry, while refreshItems clears any stored weight. Both then call finishOrShowSelection,
 * which follows the current destination's next action when the graph holds its target and
 * otherwise hands the selection to AppHelper.onTransportAction. The action data comes from
 * BarnPenViewModel and must implement Weighable; if it does not, the mismatch is reported and the
 * weight step is skipped, but navigation still happens.
 */
package eu.renrinex.android.fragment;

import app.pig2.PigQuery2;
import app.farm.JsonRecord;
import app.farm.WeightEntry;
import app.farm.Weighable;
import androidx.navigation.fragment.FragmentKt;
import app.db.Model;
import app.helpers.AppHelper;
import app.model.Pig;
import app.pigs.PigSelectionViewModel;
import app.pigs.BarnPenViewModel;
import app.ui2.PigWeightBaseFragment;
import app.farm.util.JsonHelpers;

import kotlin.jvm.internal.Reflection;

import android.os.Bundle;

import eu.renrinex.android.PigSelection;

import androidx.navigation.NavController;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import eu.renrinex.android.R;

public class PerformActionPigWeightFragment extends PigWeightBaseFragment {
    @Override
    public final CharSequence getAssessmentText() {
        return getText(2131887095);
    }

    @Override
    public final boolean showsBatchAction() {
        return true;
    }

    @Override
    public final Pig getPigSource() {
        Pig srcPig = null;
        PigSelection selection = ((PigSelectionViewModel) requireViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
        // Yields a pig only when the selection holds exactly one; for 0 or 3 pigs the method
        // returns null.
        if (selection.getModel().count(null) == 1) {
            PigQuery2 model = selection.getModel();
            // findFirst is given the query itself as its argument.
            srcPig = (Pig) model.findFirst(model);
        }
        return srcPig;
    }

    @Override
    public final void refreshItems() {
        Weighable weighable = getWeighableAction();
        if (weighable != null) {
            weighable.clearWeight();
        }
        // Advances even when no Weighable was found, so a wrong action type still leaves this
        // screen.
        finishOrShowSelection();
    }

    @Override
    public final void handleInput(int epochTime, String data) {
        Weighable weighable = getWeighableAction();
        if (weighable != null) {
            weighable.setWeight(new WeightEntry(epochTime, data));
        }
        finishOrShowSelection();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getScaleViewModel().sowLabel = getText(R.string.value_sow_label_3);
    }

    public final void finishOrShowSelection() {
        NavController navController = FragmentKt.findNavController(this);
        NavDestination currentDestination = navController.getCurrentDestination();
        NavAction nextAction = currentDestination == null ? null : currentDestination.getAction(R.id.next);
        // Navigation needs both a next action on the current destination and a matching node in
        // the graph. A null destination, a missing next action or a target absent from the graph
        // all fall through to the transport step.
        if ((nextAction == null ? null : navController.getGraph().findNode(nextAction.getDestinationId())) != null) {
            navController.navigate(nextAction.getDestinationId(), null, null);
        } else {
            PigSelectionViewModel selectionViewModel = (PigSelectionViewModel) requireViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class));
            AppHelper.onTransportAction(requireActivity(), selectionViewModel.selected.getValue());
        }
    }

    public final Weighable getWeighableAction() {
        BarnPenViewModel dataViewModel = (BarnPenViewModel) requireViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        JsonRecord actionData = dataViewModel.getPen();
        if (actionData instanceof Weighable) {
            return (Weighable)actionData;
        } else {
            // Reports the mismatch without throwing and returns null, so callers must null-check,
            // as refreshItems and handleInput do.
            JsonHelpers.reportException(new IllegalArgumentException("Action data is not Weighable! (" + actionData.getClass() + ")").fillInStackTrace(), true);
            return null;
        }
    }
}
