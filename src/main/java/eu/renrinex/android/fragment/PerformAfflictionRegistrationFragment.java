/*
 * Extends observation selection with treatment data for afflictions. onCreate reads the activity's
 * intent. A pig treatment id switches the record into editing, restores its observation and
 * treatment ids, syncs the record with the selected pigs and moves on to R.id.action07a; without
 * one, an observation id presets the observation and moves on to R.id.action94b. When editing with
 * an observation chosen, continueAction looks up the last treatment step for the selected pigs to
 * fill the treatment ids and drug quantities. Otherwise it drops the drug entries and hands the
 * selection to the transport step.
 */
package eu.renrinex.android.fragment;

import app.pig2.PigQuery2;
import app.pig2.DatabaseTables;
import androidx.navigation.fragment.FragmentKt;
import app.databinding.text.PigTreatmentSync;
import app.farm.TreatmentObservation;
import app.farm.DrugEntryForm;
import app.helpers.AppHelper;
import app.model.PigObservation;
import app.model.PigTreatment;
import app.model.TreatmentStep;
import app.ui2.PopUpInclusive;

import kotlin.Pair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.databinding.ObservableField;
import androidx.lifecycle.e0_2;

import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDestination;

import java.util.Arrays;
import eu.renrinex.android.R;

/**
 * Affliction variant. Its casts require the action data to be a TreatmentObservation whenever it is
 * an ObservationRecord.
 */
public final class PerformAfflictionRegistrationFragment extends PerformActionSelectObservationFragment {
    @Override
    public final void continueAction(boolean confirmed) {
        if (!confirmed) {
            getBinding().continueButton.setEnabled(true);
            return;
        }
        // A null record stops here: nothing is navigated and the button is not re-enabled.
        TreatmentObservation record = (TreatmentObservation) getObservationRecord();
        if (record == null) {
            return;
        }
        ObservableField observationId = record.observationId;
        // Needs both an observation id and editing, so a new registration takes the drug-clearing
        // path even with an observation chosen.
        if (observationId.get() != null && record.editing.get()) {
            NavController navController = FragmentKt.findNavController(this);
            PigQuery2 selectedPigs = getPigSelectionViewModel().getSelectedPigs();
            TreatmentStep treatmentPlan = PigTreatmentSync.findLastTreatmentStep(selectedPigs, (Long) observationId.get(), null);
            ObservableField treatmentPlanId = record.treatmentPlanId;
            ObservableField treatmentId = record.treatmentId;
            // With a step found, its treatment and plan ids go onto the record, and each dosage's
            // quantity is recomputed by sumDrugQuantity over the selected pigs for that plan and
            // the dosage's drug.
            if (treatmentPlan != null) {
                treatmentId.set(treatmentPlan.getTreatmentId());
                treatmentPlanId.set(treatmentPlan.getId());
                for (DrugEntryForm dosage : (Iterable<DrugEntryForm>) record.drugDosages) {
                    PigQuery2 pigs = getPigSelectionViewModel().getSelectedPigs();
                    dosage.setQuantity(PigTreatmentSync.sumDrugQuantity(pigs, treatmentPlan, dosage.drugId.get()));
                }
                e0_2.s(2131296378, navController);
                return;
            }
            // With no step found, both ids are cleared, so values set in onCreate or an earlier
            // pass do not carry over before navigating to R.id.action94b.
            treatmentId.set(null);
            treatmentPlanId.set(null);
            navController.navigate(new ActionOnlyNavDirections(R.id.action94b));
            return;
        }
        // The drug step was never shown: the form's drug rows (a new form's empty one) give no drug administration.
        record.drugEntries.clear();
        AppHelper.onTransportAction(requireActivity(), getPigSelectionViewModel().getSelection());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TreatmentObservation record = (TreatmentObservation) getObservationRecord();
        if (record != null) {
            Activity activity = getActivity();
            Integer currentDestinationId = null;
            Intent intent;
            long pigTreatmentId;
            PigTreatment pigTreatment;
            // A missing extra and an id of 0 both read as 0L, so either case counts as no
            // treatment to edit.
            if (activity != null && (intent = activity.getIntent()) != null
                    && (pigTreatmentId = intent.getLongExtra("nl.leeo.extra.PIG_TREATMENT_ID", 0L)) != 0L) {
                pigTreatment = (PigTreatment) DatabaseTables.PIG_TREATMENTS.find(pigTreatmentId);
            } else {
                pigTreatment = null;
            }
            ObservableField observationId = record.observationId;
            if (pigTreatment != null) {
                // editing is set only on this path; continueAction and onResume read it later.
                record.editing.set(true);
                Long pigObservationId = pigTreatment.getPigObservationId();
                PigObservation pigObservation;
                if (pigObservationId != null) {
                    pigObservation = (PigObservation) DatabaseTables.PIG_OBSERVATIONS.find(pigObservationId);
                } else {
                    pigObservation = null;
                }
                // Null when the treatment has no pig observation id or that row is not found.
                observationId.set(pigObservation != null ? pigObservation.getObservationId() : null);
                ObservableField treatmentId = record.treatmentId;
                // Read as a stored attribute and cast straight to Long.
                Long storedTreatmentId = (Long) pigTreatment.getAttribute("treatmentId");
                treatmentId.set(storedTreatmentId);
                PigQuery2 selectedPigs = getPigSelectionViewModel().getSelectedPigs();
                PigTreatmentSync.syncPigTreatment(record, selectedPigs);
                NavController navController = FragmentKt.findNavController(this);
                NavDestination currentDestination = navController.getCurrentDestination();
                if (currentDestination != null) {
                    currentDestinationId = currentDestination.getId();
                }
                // Navigates on at once, popping the current destination too (PopUpInclusive).
                // Without a current destination this screen stays shown.
                if (currentDestinationId != null) {
                    // The navigation arguments are an empty bundle.
                    Bundle args = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
                    NavOptionsBuilder optionsBuilder = new NavOptionsBuilder();
                    optionsBuilder.popUpTo(currentDestinationId, new PopUpInclusive());
                    navController.navigate(R.id.action07a, args, optionsBuilder.build$navigation_common_release());
                    return;
                }
            } else {
                Activity currentActivity = getActivity();
                Intent currentIntent;
                long observationExtra;
                if (currentActivity != null && (currentIntent = currentActivity.getIntent()) != null) {
                    observationExtra = currentIntent.getLongExtra("nl.leeo.extra.OBSERVATION_ID", 0L);
                } else {
                    observationExtra = 0L;
                }
                // This path leaves editing as it was and sets only the observation id.
                if (observationExtra != 0L) {
                    observationId.set(observationExtra);
                    NavController navController = FragmentKt.findNavController(this);
                    NavDestination currentDestination = navController.getCurrentDestination();
                    if (currentDestination != null) {
                        currentDestinationId = currentDestination.getId();
                    }
                    // Without a current destination the observation id is still set, but no
                    // navigation happens.
                    if (currentDestinationId != null) {
                        Bundle args = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
                        NavOptionsBuilder optionsBuilder = new NavOptionsBuilder();
                        // Same pop-up pattern as the edit path, but with a different destination.
                        optionsBuilder.popUpTo(currentDestinationId, new PopUpInclusive());
                        navController.navigate(R.id.action94b, args, optionsBuilder.build$navigation_common_release());
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        TreatmentObservation record = (TreatmentObservation) getObservationRecord();
        // editing comes from an intent treatment in onCreate; the text swap follows
        // super.onResume, which has already updated the button state.
        if (record != null && record.editing.get()) {
            getBinding().continueButton.setText(2131887455);
        }
    }
}
