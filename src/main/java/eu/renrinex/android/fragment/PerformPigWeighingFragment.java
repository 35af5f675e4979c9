/*
 * Weighs pigs on top of PigWeightBaseFragment, keeping its state in WeightViewModel. onCreate
 * syncs the record view model with a manual entry type and observes the remaining weight, the sow
 * tag and the selection target for the fragment's whole life. A weight from handleInput is saved
 * directly when an existing weighing is being edited; otherwise it goes through
 * AppHelper.runFlowStep. getWeightBounds derives the valid range from the selected pig or from the
 * average age of the pen or selection, and getAssessmentText compares the remaining weight with
 * that range.
 */
package eu.renrinex.android.fragment;

import app.ui2.PigWeightBaseFragment;
import app.ui2.DispatchingClickListener;
import app.ui2.PerformPigWeighingObserver;
import app.ui2.WeighingCallback;

import app.model.Pen;
import app.model.Pig;

import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.helpers.AppHelper;
import app.helpers.WeightBounds;


import androidx.navigation.fragment.FragmentKt;

import app.pig2.DatabaseTables;
import app.weight.filter.ReadWeightObserver;
import app.pig2.PigSource;


import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import app.farm.util.JsonHelpers;

import app.pigs.PigSelectionViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightViewModel;

import app.ui.binding.CardBinding2;

import java.util.Date;

import android.os.Bundle;
import android.view.View;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import androidx.databinding.DataBindingUtil;

public class PerformPigWeighingFragment extends PigWeightBaseFragment implements WeighingCallback {
    @Override
    public final boolean showsBatchAction() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The record view model is selected exactly when the entry type is manual.
        getRecordViewModel().setSelected("manual".equals(getWeightViewModel().entryType.getValue()));
        SowCardViewModel2 scaleViewModel = getScaleViewModel();
        // The current remaining weight is applied once here. The observers are then attached with
        // the fragment, not its view, as lifecycle owner.
        applyPigId((Integer) getWeightViewModel().remainingWeight.getValue());
        getWeightViewModel().remainingWeight.observe(this, new PerformPigWeighingObserver(this, 0));
        scaleViewModel.sowTagLiveData.observe(this, new PerformPigWeighingObserver(this, 1));
        this.selectionHelper.target.observe(this, new PerformPigWeighingObserver(this, 2));
    }

    @Override
    public final void handleInput(int weight, String entryType) {
        WeightViewModel weightViewModel = getWeightViewModel();
        Integer boxedWeight = Integer.valueOf(weight);
        // The weight and entry type are stored before either path runs, because both read them
        // from the view model.
        weightViewModel.pendingWeight.setValue(boxedWeight);
        getWeightViewModel().setEntryType(entryType);
        WeightViewModel viewModel = getWeightViewModel();
        NavController navController = FragmentKt.findNavController(this);
        // Editing saves in place and goes to the finished action. A new weighing is passed to
        // AppHelper.runFlowStep instead.
        if (viewModel.isEditing) {
            viewModel.saveWeight(requireContext());
            navController.navigate(new ActionOnlyNavDirections(R.id.actionFinished));
            return;
        }
        AppHelper.runFlowStep(requireContext(), viewModel, navController);
    }

    @Override
    public final CharSequence getAssessmentText() {
        Integer weight = (Integer) getWeightViewModel().remainingWeight.getValue();
        // No remaining weight gives the first text, and a weight strictly above the minimum gives
        // the second. So with a minimum of 500, a weight of 500 gets the third.
        return weight == null ? getString(2131888821) : weight.intValue() > getWeightBounds().minimumValid ? getString(2131888822) : getString(2131887081);
    }

    @Override
    public final Pig getPigSource() {
        return (Pig) getWeightViewModel().selectedPig.getValue();
    }

    @Override
    public final WeightBounds getWeightBounds() {
        // Bounds come from the selected pig if there is one. Otherwise they come from the average
        // birth date of the pen's pigs, or of the selection when no pen is set, turned into an age
        // in days.
        Date date;
        Pig pigSource = getPigSource();
        if (pigSource != null) {
            return AppHelper.weightRangeForPig(pigSource);
        }
        Pen pen = (Pen) getWeightViewModel().weightEntry.getValue();
        if (pen == null) {
            PigSelection pigSelection = ((PigSelectionViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
            // An empty or missing selection leaves the date null.
            date = (pigSelection == null || pigSelection.isEmpty()) ? null : pigSelection.getModel().scalarDate("AVG(bornOn)");
        } else if ("farrowing".equals(pen.getType())) {
            // in farrowing pens only the piglets count, not the sows
            QueryBuilder pigs = pen.getPigs();
            SqlFilter filter = new SqlFilter("pigs", "breedingPig");
            filter.equalToValue(Boolean.FALSE);
            date = pigs.having(new SqlFilter[]{filter}).scalarDate("AVG(bornOn)");
        } else {
            date = pen.getPigs().scalarDate("AVG(bornOn)");
        }
        // An average birth 30 days before today gives 30. With no date, weightRangeForDays gets
        // null.
        return AppHelper.weightRangeForDays(date != null ? Integer.valueOf(JsonHelpers.daysBetween(date, JsonHelpers.startOfToday())) : null);
    }

    @Override
    public final void refreshItems() {
    }

    public final WeightViewModel getWeightViewModel() {
        return (WeightViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WeightViewModel.class));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        CardBinding2 cardBinding = (CardBinding2) DataBindingUtil.getBinding(view);
        PigSelection pigSelection = ((PigSelectionViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
        // The card is set up only when the view is data-bound, the selection has pigs and a
        // remaining weight exists.
        if (cardBinding != null && pigSelection != null && !pigSelection.isEmpty() && getWeightViewModel().remainingWeight.getValue() != null) {
            cardBinding.setSelected(true);
            cardBinding.primaryText.setText(R.string.perform_pig_weighing_title);
            cardBinding.card.setOnClickListener(new DispatchingClickListener(19, this));
        }
    }

    public final void onBarcodeScanned(String str) {
        // Scans are ignored while an existing weighing is being edited, when the lookup reports a
        // code conflict, or when the pig is missing, not alive, or the one already saved.
        if (!getWeightViewModel().isEditing) {
            PigSource lookup = DatabaseTables.PIGS.findByEarTag(str);
            if (!lookup.hasCodeConflict) {
                Pig savedPig = (Pig) getWeightViewModel().savedPig.getValue();
                Pig scannedPig = lookup.source;
                if (scannedPig != null && scannedPig.isAlive() && !scannedPig.equals(savedPig)) {
                    getWeightViewModel().selectedPig.setValue(scannedPig);
                    // Weighing starts straight away only when the sow-birth flag is true and a sow
                    // card value is set. Otherwise the pig is just selected.
                    Boolean sowBirth = (Boolean) getScaleViewModel().sowBirthLiveData.getValue();
                    Integer sowCard = (Integer) getScaleViewModel().sowCardLiveData.getValue();
                    if (sowBirth == null || !sowBirth.booleanValue() || sowCard == null) {
                        return;
                    }
                    startWeighing(sowCard);
                }
            }
        }
    }

    /**
     * The pig's latest recorded weighing (grams and entry type), which the scale card's header
     * compares the scale's weight with. Without a pig or an earlier weighing the weight is 0.
     */
    public final app.farm.WeightEntry getPreviousWeighing() {
        Pig pig = getPigSource();
        app.model.WeightRecord last = pig != null ? pig.getWeightOn(null) : null;
        return last != null ? new app.farm.WeightEntry(last.getWeight(), last.getEntryType()) : new app.farm.WeightEntry(0, null);
    }

    /** getWeightViewModel under the name the weight observer calls it by. */
    public final WeightViewModel getWeighingViewModel() {
        return getWeightViewModel();
    }
}
