/*
 * A posted task for PerformTreatmentFragment. Kind 0 counts treatments from the fragment's own
 * data source twice, with "pigType" false and then true, and with grouping removed. From those
 * counts it decides what to post to the binding's root view. Any other kind only sets the title to
 * perform_treatment_title.
 */
package app.ui2;

import android.database.CursorIndexOutOfBoundsException;
import android.os.Bundle;

import app.db.QueryBuilder;
import app.farm.JsonRecord;
import app.farm.TreatmentObservation;
import app.farm.util.JsonHelpers;
import app.model.Observation;
import app.pig2.DatabaseTables;
import app.pigs.BarnPenViewModel;
import app.ui.binding.CheckableActionBinding;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PerformTreatmentFragment;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class TreatmentStateRunnable implements Runnable {
    public final int kind;
    public final PerformTreatmentFragment fragment;

    public TreatmentStateRunnable(PerformTreatmentFragment performTreatmentFragment, int i) {
        this.kind = i;
        this.fragment = performTreatmentFragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PerformTreatmentFragment fragment = this.fragment;
                int nonPigsCount;
                try {
                    Bundle nonPigsBundle = new Bundle();
                    nonPigsBundle.putBoolean("pigType", false);
                    // Removing the group-by makes the count cover every matching treatment instead
                    // of one group. A CursorIndexOutOfBoundsException is reported and counted as
                    // 0.
                    nonPigsCount = ((QueryBuilder) fragment.createDataSource(nonPigsBundle)).setGroupBy(null, null).copy().countOfColumn("treatments", "_id");
                } catch (CursorIndexOutOfBoundsException error) {
                    JsonHelpers.reportException(error, true);
                    nonPigsCount = 0;
                }


                int pigsCount;
                // The second query runs only when the first count is non-zero; otherwise both
                // counts are 0.
                if (nonPigsCount != 0) {
                    try {
                        Bundle pigsBundle = new Bundle();
                        pigsBundle.putBoolean("pigType", true);
                        pigsCount = ((QueryBuilder) fragment.createDataSource(pigsBundle)).setGroupBy(null, null).copy().countOfColumn("treatments", "_id");
                    } catch (CursorIndexOutOfBoundsException error) {
                        JsonHelpers.reportException(error, true);
                        pigsCount = 0;
                    }
                } else
                    pigsCount = 0;

                // Example: counts 3 and 3 post TreatmentCheckLock with 3 and no observation; 3 and 0
                // post a kind-1 runnable; 3 and 2 post nothing. With both at 0, the observation is
                // looked up from the pen, and only when the pen is a TreatmentObservation with an
                // id.
                if (nonPigsCount == pigsCount) {
                    final Observation observation;
                    if (nonPigsCount == 0) {
                        JsonRecord jsonRecord = ((BarnPenViewModel) fragment.treatmentViewModel.getValue()).getPen();
                        TreatmentObservation treatmentObservation = jsonRecord instanceof TreatmentObservation
                                ? (TreatmentObservation) jsonRecord
                                : null;
                        // Each step is null-safe: a pen that is not a TreatmentObservation, no
                        // observationId field, or no id value all give a null observation.
                        ObservableField observationId = treatmentObservation != null ? treatmentObservation.observationId : null;
                        Long id = observationId != null ? (Long) observationId.get() : null;
                        observation = id != null
                                ? (Observation) DatabaseTables.EMPTY_TABLE.findById(id.longValue())
                                : null;
                    } else
                        observation = null;

                    ViewDataBinding binding = fragment.binding;
                    // binding must already be inflated; otherwise Kotlin's uninitialized-property
                    // exception is thrown.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.getRoot().post(new TreatmentCheckLock(
                            fragment, nonPigsCount, observation));
                } else if (pigsCount == 0) {
                    ViewDataBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.getRoot().post(
                            new TreatmentStateRunnable(fragment, 1));
                }
                return;

            default:
                PerformTreatmentFragment fragment2 = this.fragment;
                // The kind-1 path reads the fragment's binding as a CheckableActionBinding to
                // reach titleView.
                CheckableActionBinding checkableActionBinding = fragment2.binding;
                if (checkableActionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                checkableActionBinding.titleView.setText(R.string.perform_treatment_title);
                return;
        }
    }
}
