package eu.renrinex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.e0_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.FragmentKt;

import adapter.FeedingBagAdapter;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.DrugEntryForm;
import app.farm.JsonRecord;
import app.farm.TreatmentObservation;
import app.farm.TreatmentStep;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.helpers.SearchListener;
import app.model.Observation;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.pig2.TreatmentQuery;
import app.pigs.BarnPenViewModel;
import app.pigs.PigSelectionViewModel;
import app.ui.CallbackHandler;
import app.ui.ClickDispatcher;
import app.ui.binding.CheckableActionBinding;
import app.ui2.RecyclerLoaderFragment;
import app.ui2.TreatmentStateRunnable;
import app.ui2.TreatmentViewModelLambda;
import app.ui4.PenReminderKind;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

/**
 * Lists the treatments to perform on the selected pigs, each with how many of those pigs already
 * have it open. A treatment chosen from the list (or given as TREATMENT_ID by the launching intent)
 * is stored on the treatment record and the flow moves on. The checkbox lifts the limit to the pig
 * types of the selection; a scanned drug barcode becomes the search text.
 */
public final class PerformTreatmentFragment extends RecyclerLoaderFragment implements SearchListener {
    public CheckableActionBinding binding;
    public final Lazy<BarnPenViewModel> treatmentViewModel;
    public final Lazy<PigSelectionViewModel> selectionViewModelLazy;
    public final CallbackHandler scanReceiver = new CallbackHandler(17, this);

    public PerformTreatmentFragment() {
        super();
        this.treatmentViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BarnPenViewModel.class), new TreatmentViewModelLambda(this, 0), new TreatmentViewModelLambda(this, 1), new TreatmentViewModelLambda(this, 2));
        this.selectionViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class), new TreatmentViewModelLambda(this, 3), new TreatmentViewModelLambda(this, 4), new TreatmentViewModelLambda(this, 5));
    }

    /** The record of the treatment being performed, from the shared pen view model. */
    public final JsonRecord getTreatmentRecord() {
        return this.treatmentViewModel.getValue().getPen();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A treatment id in the launching intent skips the list: the treatment is stored and the
        // flow moves on at once. A value of 0 is read as absent.
        Activity activity = getActivity();
        Intent intent = activity != null ? activity.getIntent() : null;
        long initialTreatmentId = intent != null ? intent.getLongExtra("nl.leeo.extra.TREATMENT_ID", 0L) : 0L;
        if (initialTreatmentId != 0L) {
            setTreatmentId(initialTreatmentId);
            NavController navController = FragmentKt.findNavController(this);
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null) {
                NavOptions options = new NavOptions.Builder().setPopUpTo(currentDestination.getId(), true, false).build();
                navController.navigate(R.id.action07a, new Bundle(), options);
            }
            // Returning here leaves the list adapter unset.
            return;
        }
        if (this.adapter == null) {
            setAdapter(new FeedingBagAdapter(requireContext(), getTreatmentRecord() instanceof TreatmentObservation));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        CheckableActionBinding binding = (CheckableActionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_perform_treatment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        this.binding = binding;
        // Ticking the box lifts the limit to the selection's pig types.
        binding.checkBox.addOnCheckedStateChangedListener((checkBox, state) -> restartLoader(false));
        JsonRecord record = getTreatmentRecord();
        if (record instanceof TreatmentObservation) {
            binding.fabAction.setOnClickListener(new ClickDispatcher(record, 16, this));
        } else {
            binding.fabAction.setVisibility(View.GONE);
        }
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppHelper.setupSearchView(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With no pigs selected createDataSource ignores "pigType", so the box is hidden.
        if (getSelectedPigs().count(null) != 0) {
            this.binding.getRoot().postDelayed(new TreatmentStateRunnable(this, 0), 50L);
        } else {
            this.binding.checkBox.setVisibility(View.GONE);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("nl.leeo.rfid.reader.action.KEY_PRESSED");
        filter.addAction("nl.leeo.rfid.reader.action.BARCODE_SCANNED");
        // Registered here and unregistered in onPause, so scans are handled only in between.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.scanReceiver, filter);
    }

    @Override
    public final void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.scanReceiver);
    }

    @Override
    public final void showMessage(String message) {
        restartLoader(false);
    }

    @Override
    public final void onSearch(String query) {
        restartLoader(true);
    }

    /** Reloads the list; with showProgress the progress indicator is shown meanwhile. */
    public final void refreshSelection(boolean showProgress) {
        restartLoader(showProgress);
    }

    @Override
    public final void onItemStateChanged(int position, Object itemId) {
        // A null id is ignored. An id of -1 clears the chosen treatment back to a single blank
        // drug entry.
        Long selectedId = (Long) itemId;
        if (selectedId == null) {
            return;
        }
        if (selectedId.longValue() == -1L) {
            setTreatmentId(null);
            JsonRecord record = getTreatmentRecord();
            java.util.List drugs = record instanceof TreatmentStep ? ((TreatmentStep) record).drugs
                    : record instanceof TreatmentObservation ? ((TreatmentObservation) record).drugEntries : null;
            if (drugs != null) {
                // Keeps only the first drug entry and blanks it.
                while (drugs.size() > 1) {
                    drugs.remove(1);
                }
                if (!drugs.isEmpty()) {
                    DrugEntryForm drug = (DrugEntryForm) drugs.get(0);
                    drug.drugId.set(null);
                    drug.quantity.set(null);
                    drug.batch.set(null);
                    drug.expiresOn.set(null);
                    drug.withdrawalPeriod.set(null);
                    drug.remark.set(null);
                }
            }
        } else {
            setTreatmentId(selectedId);
        }
        e0_2.s(R.id.action07a, FragmentKt.findNavController(this));
    }

    private void setTreatmentId(Long treatmentId) {
        JsonRecord record = getTreatmentRecord();
        if (record instanceof TreatmentObservation) {
            ((TreatmentObservation) record).treatmentId.set(treatmentId);
        } else if (record instanceof TreatmentStep) {
            ((TreatmentStep) record).treatmentId.set(treatmentId);
        }
    }

    private PigQuery2 getSelectedPigs() {
        return this.selectionViewModelLazy.getValue().getModel();
    }

    @Override
    public final Bundle getLoaderArguments() {
        Bundle arguments = new Bundle();
        // With the box unticked, "pigType" is true and createDataSource limits the treatments to
        // the pig types of the selection.
        if (this.binding != null) {
            arguments.putBoolean("pigType", !this.binding.checkBox.isChecked());
            String query = this.binding.footer.inputField.getText().toString();
            if (!StringUtils.isEmpty(query)) {
                arguments.putString("query", query);
            }
        }
        return arguments;
    }

    /**
     * Per treatment the step counts and durations, the name and the drug names. A non-null
     * observation limits the list to that observation's treatments; a non-null precautionary
     * filters on the precautionary flag.
     */
    public static TreatmentQuery treatmentsQuery(Observation observation, Boolean precautionary) {
        QueryBuilder stepsQuery = DatabaseTables.TREATMENT_STEPS.addTableColumns("treatmentSteps", false, new String[]{"treatmentId"}).addTableColumns(null, false, "COUNT(*) AS treatmentSteps_total", "SUM(optional==0) AS treatmentSteps_required", "SUM(interval)/3600 AS treatmentSteps_totalDuration", "SUM(CASE WHEN optional==0 THEN interval ELSE 0 END)/3600 AS treatmentSteps_requiredDuration");
        stepsQuery.addGroupBy("treatmentSteps", "treatmentId");
        QueryBuilder treatments = DatabaseTables.TREATMENTS.withNameTranslation().withDescriptionTranslation().withDrugs().withDrugNames().addTableColumns(null, false, new String[]{"treatmentSteps_total", "treatmentSteps_required", "treatmentSteps_totalDuration", "treatmentSteps_requiredDuration"});
        // Drug names are concatenated so the search can match on any drug of a treatment.
        treatments.appendTableColumns("concatenatedDrugNames", true, "name");
        if (observation != null) {
            treatments = new TreatmentQuery(ModelFinder.ensureTable(treatments, "treatments"), 0).forObservation(observation.getId());
        }
        // A null precautionary adds no filter.
        if (precautionary != null) {
            SqlFilter precautionaryFilter = new SqlFilter("treatments", "precautionary");
            precautionaryFilter.equalToValue(precautionary);
            treatments = treatments.having(precautionaryFilter);
        }
        return new TreatmentQuery(ModelFinder.ensureTable(treatments.addLeftJoinSubqueryEq(stepsQuery, "stepsInfo", "treatmentId", "treatments", "_id"), "treatments"), 0);
    }

    @Override
    public final FieldRules createDataSource(Bundle bundle) {
        JsonRecord record = getTreatmentRecord();
        Long observationId = record instanceof TreatmentObservation ? ((TreatmentObservation) record).observationId.get() : null;
        Observation observation = observationId != null ? (Observation) DatabaseTables.EMPTY_TABLE.findById(observationId.longValue()) : null;
        PigQuery2 selectedPigs = getSelectedPigs();
        int pigCount = selectedPigs.count(null);
        QueryBuilder source;
        // With pigs selected, each treatment row gets progress: with 5 pigs selected and 2 of them
        // in matching pig treatments, progress_current is 2 and progress_total is 5.
        if (pigCount != 0) {
            // Without an observation only precautionary treatments are listed; with one the flag
            // is not filtered.
            QueryBuilder query = treatmentsQuery(observation, observation == null ? Boolean.TRUE : null);
            // A missing bundle is treated as "pigType" true.
            if (bundle == null || bundle.getBoolean("pigType", true)) {
                query = new TreatmentQuery(ModelFinder.ensureTable(query, "treatments"), 0).forPigTypes(PenReminderKind.getPlannedPigTypes(selectedPigs));
            }
            query = query.orderBy(null, "pigTreatments._id IS NOT NULL", 2, false);
            FieldRules joined;
            if (observation != null) {
                // Only unfinished pig treatments of a selected pig's unfinished observation that
                // are linked to that observation count.
                SqlFilter observationJoin = e0_2.j("pigObservations", "observationId", "observationsTreatments", "observationId");
                SqlFilter observationPigs = new SqlFilter("pigObservations", "pigId");
                observationPigs.inSubquery(selectedPigs.setTableColumns("pigs", false, new String[]{"_id"}));
                SqlFilter openObservations = new SqlFilter("pigObservations", "finishedAt");
                openObservations.isNull();
                FieldRules withObservations = query.addLeftJoinWhere("pigObservations", observationJoin, observationPigs, openObservations);
                SqlFilter treatmentJoin = e0_2.j("pigTreatments", "treatmentId", "treatments", "_id");
                SqlFilter pigObservationJoin = e0_2.j("pigTreatments", "pigObservationId", "pigObservations", "_id");
                SqlFilter linkedObservation = new SqlFilter("pigTreatments", "pigObservationId");
                linkedObservation.negated = true;
                linkedObservation.isNull();
                SqlFilter openTreatments = new SqlFilter("pigTreatments", "finishedAt");
                openTreatments.isNull();
                joined = ((QueryBuilder) withObservations).addLeftJoinWhere("pigTreatments", treatmentJoin, pigObservationJoin, linkedObservation, openTreatments);
            } else {
                // Without an observation, only pig treatments of selected pigs that are not linked
                // to any observation count.
                SqlFilter treatmentJoin = e0_2.j("pigTreatments", "treatmentId", "treatments", "_id");
                SqlFilter openTreatments = e0_2.z("pigTreatments", "finishedAt");
                SqlFilter treatmentPigs = new SqlFilter("pigTreatments", "pigId");
                treatmentPigs.inSubquery(selectedPigs.setTableColumns("pigs", false, new String[]{"_id"}));
                SqlFilter withoutObservation = new SqlFilter("pigTreatments", "pigObservationId");
                withoutObservation.isNull();
                joined = query.addLeftJoinWhere("pigTreatments", treatmentJoin, openTreatments, treatmentPigs, withoutObservation);
            }
            QueryBuilder grouped = (QueryBuilder) joined;
            // Grouping per treatment makes COUNT(DISTINCT) count each pig once.
            grouped.addGroupBy("treatments", "_id");
            source = grouped.addTableColumns(null, false, "COUNT(DISTINCT pigTreatments.pigId) AS progress_current")
                    .addTableColumns(null, false, pigCount + " AS progress_total");
        } else {
            source = treatmentsQuery(observation, observation == null ? Boolean.TRUE : null);
        }
        String query = bundle != null ? bundle.getString("query") : null;
        if (query != null) {
            // Every whitespace-separated term must match the name, the description or a drug name.
            for (String term : query.split("\\s+")) {
                if (!StringUtils.isBlank(term)) {
                    SqlFilter nameFilter = new SqlFilter("treatment_name_translation");
                    nameFilter.like(term, true, true);
                    SqlFilter descriptionFilter = new SqlFilter("treatment_description_translation");
                    descriptionFilter.like(term, true, true);
                    SqlFilter drugFilter = new SqlFilter("concatenatedDrugNames", "name");
                    drugFilter.like(term, true, true);
                    source = source.orConditions(nameFilter, descriptionFilter, drugFilter);
                }
            }
        }
        return source.orderBy(null, "treatment_name_translation", 1, false);
    }
}
