/*
 * Lists treatments in a searchable recycler list for picking one, optionally with a selection
 * tracker, and reports the chosen treatment id to a parent fragment or to the host activity. A
 * loader supplies the rows. getLoaderArguments reads the search text, and createDataSource wraps
 * buildBaseQuery with a name search and an ordering. buildBaseQuery builds on buildStepsQuery and
 * adds per-treatment progress counts for the pigs in the shared pig selection view model. While
 * the fragment is resumed, scanReceiver listens for reader broadcasts, and a scan result returned
 * to onActivityResult goes through lookupByBarcode, which selects a treatment directly when
 * exactly one matches the scanned drug.
 */
package app.ui2;

import app.ui4.PenReminderKind;
import app.ui4.ResourceLabels;
import adapter.FeedingBagAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;
import app.ui.binding.InputRowBinding;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.helpers.AppHelper;
import app.helpers.QueryFilters;
import app.helpers.SearchListener;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.Drug;
import app.model.Observation;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.pig2.TreatmentQuery;
import app.farm.TreatmentObservation;
import app.farm.TreatmentStep;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import androidx.recyclerview.selection.SelectionTracker;
import app.farm.util.StringUtils;
import app.ui.CallbackHandler;
import app.pigs.BarnPenViewModel;
import app.pigs.PigSelectionViewModel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.e0_2;

import eu.renrinex.android.R;
import eu.renrinex.android.WorkListActivity;

import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;

public class TreatmentPickerFragment extends RecyclerLoaderFragment implements SearchListener {
    /**
     * Set in onCreateView. getLoaderArguments reads it and checks for null first; lookupByBarcode
     * writes into its input field.
     */
    public InputRowBinding binding;
    /**
     * Optional base query for buildStepsQuery; when it is null, the plain treatments table is used
     * instead.
     */
    public TreatmentQuery treatmentQuery;

    /**
     * Registered in onResume and unregistered in onPause for the key-press and barcode-scanned
     * actions.
     */
    public final CallbackHandler scanReceiver = new CallbackHandler(0x1a, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Requesting an options menu is what makes onCreateOptionsMenu run.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // An adapter that already exists is kept, so one is created only when the fragment has
        // none.
        if (this.adapter == null) {
            setAdapter(new FeedingBagAdapter(getActivity(), false));
        }
    }

    @Override
    public final void showMessage(String message) {
        // Ignores the message text and restarts the loader with false, whereas onSearch passes
        // true.
        restartLoader(false);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The label search is only offered when packaging units are known
        QueryBuilder packagingUnits = new QueryBuilder();
        packagingUnits.setTable("drugPackagingUnits");
        // When the query finds nothing, no menu resource is inflated and this fragment adds no
        // items.
        if (packagingUnits.exists()) {
            inflater.inflate(2131623937, menu);
            MenuItem labelsItem = menu.findItem(R.id.searchByLabel);
            Context context = requireContext();
            FontAwesomeIcon labelIcon = Icons.LABEL;
            // The label icon is tinted with the menu's color list and sized from a dimension
            // resource before it is set on the item.
            IconDrawable icon = e0_2.r(labelIcon, "metadata", context, labelIcon);
            icon.applyTintList(ContextCompat.getColorStateList(context, R.color.base_create_options_menu));
            icon.setSize(context.getResources().getDimensionPixelSize(2131165369));
            labelsItem.setIcon(icon);
        }
    }

    @Override
    public final void onItemStateChanged(int position, Object itemId) {
        // The item key is the treatment id as a Long; unboxing throws if a null key arrives.
        selectTreatment(((Long) itemId).longValue());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (InputRowBinding) DataBindingUtil.inflate(layoutInflater, R.layout.searchable_recycler_list, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Layout depends on the screen height in dp. Above 500, the clear button gets a bottom
        // drawable with 24 dp of padding converted to pixels (unit 1 is dips). Below 330, the
        // no-extract-UI IME flag is cleared so the keyboard may use full-screen extract mode.
        // Between 330 and 500, nothing changes.
        if (getResources().getConfiguration().screenHeightDp > 500) {
            binding.inputState.clearButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, requireContext().getDrawable(2131240994));
            binding.inputState.clearButton.setCompoundDrawablePadding((int) TypedValue.applyDimension(1, 24.0f, getResources().getDisplayMetrics()));
        } else if (getResources().getConfiguration().screenHeightDp < 330) {
            binding.inputField.setImeOptions(binding.inputField.getImeOptions() & (~EditorInfo.IME_FLAG_NO_EXTRACT_UI));
        }
        return binding.getRoot();
    }

    @Override
    public final SelectionTracker createSelection(Bundle savedInstanceState) {
        // Choice mode 0, which is also the value when there are no arguments, means no selection
        // tracker. Only mode 2 passes true to createTracker.
        if ((getArguments() != null ? getArguments().getInt("nl.leeo.extra.CHOICE_MODE", 0) : 0) == 0) {
            return null;
        }
        SelectionTracker<Long> actionQueue = createTracker(((getArguments() != null ? getArguments().getInt("nl.leeo.extra.CHOICE_MODE", 0) : 0) == 2));
        BarnPenViewModel barnPenViewModel = (BarnPenViewModel) this.getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        // When the barn pen view model holds a TreatmentStep with a treatment id, that treatment
        // starts out selected.
        TreatmentStep tmpTreatmentStep = barnPenViewModel.getPen() instanceof TreatmentStep ? (TreatmentStep) barnPenViewModel.getPen() : null;

        if (tmpTreatmentStep != null) {
            Long treatmentId = tmpTreatmentStep.treatmentId.get();
            if (treatmentId != null) {
                actionQueue.select(treatmentId);
            }
        }
        return actionQueue;
    }

    @Override
    public final Bundle getLoaderArguments() {
        Bundle arguments = new Bundle();
        if (this.binding != null) {
            String query = this.binding.inputField.getText().toString();
            // Only non-empty search text goes into the bundle, so an empty field produces an empty
            // bundle and an unfiltered list.
            if (!StringUtils.isEmpty(query)) {
                arguments.putString("query", query);
            }
        }
        return arguments;
    }

    @Override
    public final FieldRules createDataSource(Bundle arguments) {
        FieldRules query = buildBaseQuery();
        if (arguments != null) {
            // The search matches the translated treatment name, and the results are then ordered
            // by that same column.
            query = QueryFilters.applySearch(query, arguments.getString("query"), "treatment_name_translation");
        }
        return ((QueryBuilder) query).orderBy(null, "treatment_name_translation", 1, false);
    }

    @Override
    public final void onSearch(String query) {
        restartLoader(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.searchByLabel) {
            return false;
        }
        new ResourceLabels(this).start();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.scanReceiver);
    }

    public final TreatmentQuery buildStepsQuery(Observation observation, Boolean outsideProtocol) {
        // Per treatment: number and duration of all steps and of the required steps
        QueryBuilder stepsQuery = DatabaseTables.TREATMENT_STEPS.addTableColumns("treatmentSteps", false, new String[]{"treatmentId"}).addTableColumns(null, false, "COUNT(*) AS treatmentSteps_total", "SUM(optional==0) AS treatmentSteps_required", "SUM(interval)/3600 AS treatmentSteps_totalDuration", "SUM(CASE WHEN optional==0 THEN interval ELSE 0 END)/3600 AS treatmentSteps_requiredDuration");
        // Grouping by treatmentId yields one row per treatment for the left join on treatments._id
        // at the end.
        stepsQuery.addGroupBy("treatmentSteps", "treatmentId");
        TreatmentQuery query = this.treatmentQuery;
        // Starts from treatmentQuery when it is set, otherwise from the treatments table. It adds
        // translations, drugs and the four step columns that the final join supplies.
        QueryBuilder modelFinder = (query == null ? DatabaseTables.TREATMENTS : query).withNameTranslation().withDescriptionTranslation().withDrugs().withDrugNames().addTableColumns(null, false, new String[]{"treatmentSteps_total", "treatmentSteps_required", "treatmentSteps_totalDuration", "treatmentSteps_requiredDuration"});
        modelFinder.appendTableColumns("concatenatedDrugNames", true, "name");

        if (observation != null) {
            // With an observation, the query is rewrapped and limited through forObservation to
            // that observation's id.
            modelFinder = new TreatmentQuery(ModelFinder.ensureTable(modelFinder, "treatments"), 0).forObservation(observation.getId());
        }
        // A non-null outsideProtocol keeps only treatments whose precautionary flag equals it;
        // null applies no such filter.
        if (outsideProtocol != null) {
            SqlFilter precautionary = new SqlFilter("treatments", "precautionary");
            precautionary.equalToValue(outsideProtocol);
            modelFinder = modelFinder.having(precautionary);
        }
        // The step columns come from a left join on treatmentId equal to treatments._id, so
        // treatments without steps still appear, with null step columns.
        return new TreatmentQuery(ModelFinder.ensureTable(modelFinder.addLeftJoinSubqueryEq(stepsQuery, "stepsInfo", "treatmentId", "treatments", "_id"), "treatments"), 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("nl.leeo.rfid.reader.action.KEY_PRESSED");
        filter.addAction("nl.leeo.rfid.reader.action.BARCODE_SCANNED");
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.scanReceiver, filter);
    }

    public final FieldRules buildBaseQuery() {
        // The observation id comes from the arguments first, then from a TreatmentObservation held
        // by the barn pen view model. If neither has one, observation stays null.
        Long observationId = getLongArgument2("nl.leeo.extra.OBSERVATION_ID");
        if (observationId == null) {
            BarnPenViewModel barnPenViewModel = (BarnPenViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
            Object barnPen = barnPenViewModel.getPen();
            if (barnPen instanceof TreatmentObservation) {
                observationId = ((TreatmentObservation) barnPen).observationId.get();
            }
        }
        Observation observation = observationId == null ? null : (Observation) DatabaseTables.EMPTY_TABLE.findById(observationId);
        PigQuery2 pigsQuery = ((PigSelectionViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).getModel();
        int pigsTotal = pigsQuery.count(null);

        // With no selected pigs, the step query is returned without pig-type filtering or progress
        // columns.
        if (pigsTotal == 0) {
            // Without an observation, true is passed, so only precautionary treatments are listed.
            // With an observation, null is passed and that filter is skipped.
            return buildStepsQuery(observation, observation == null ? true : null);
        }
        String plannedPigTypes[] = PenReminderKind.getPlannedPigTypes(pigsQuery);
        // Treatments are narrowed to the pig types planned for the selected pigs.
        QueryBuilder treatmentQuery = buildStepsQuery(observation, observation == null ? true : null).forPigTypes(plannedPigTypes).withLimit(null, "pigTreatments._id IS NOT NULL", 2, false);
        FieldRules finalQuery;

        // Join the open treatments of the selected pigs to count the progress
        if (observation != null) {
            SqlFilter observationJoin = e0_2.j("pigObservations", "observationId", "observationsTreatments", "observationId");
            SqlFilter observationPigs = new SqlFilter("pigObservations", "pigId");
            observationPigs.inSubquery(pigsQuery.setTableColumns("pigs", false, new String[]{"_id"}));
            SqlFilter openObservations = new SqlFilter("pigObservations", "finishedAt");
            openObservations.isNull();
            // Pig observations are left-joined when they match the observation's treatments,
            // belong to a selected pig and have no finishedAt.
            FieldRules observationsQuery = treatmentQuery.addLeftJoinWhere("pigObservations", observationJoin, observationPigs, openObservations);
            SqlFilter treatmentJoin = e0_2.j("pigTreatments", "treatmentId", "treatments", "_id");
            SqlFilter pigObservationJoin = e0_2.j("pigTreatments", "pigObservationId", "pigObservations", "_id");
            SqlFilter withObservation = new SqlFilter("pigTreatments", "pigObservationId");
            withObservation.negated = true;
            withObservation.isNull();
            SqlFilter openTreatments = new SqlFilter("pigTreatments", "finishedAt");
            openTreatments.isNull();
            // Pig treatments then join only when they reference the treatment, point to one of
            // those pig observations and have no finishedAt.
            finalQuery = ((QueryBuilder) observationsQuery).addLeftJoinWhere("pigTreatments", new SqlFilter[]{treatmentJoin, pigObservationJoin, withObservation, openTreatments});
        } else {
            SqlFilter treatmentJoin = e0_2.j("pigTreatments", "treatmentId", "treatments", "_id");
            // Without an observation, pig treatments join on the treatment id, are restricted to
            // selected pigs and to rows with no pigObservationId, and get the e0_2.z filter on
            // finishedAt.
            SqlFilter openTreatments = e0_2.z("pigTreatments", "finishedAt");
            SqlFilter treatmentPigs = new SqlFilter("pigTreatments", "pigId");
            treatmentPigs.inSubquery(pigsQuery.setTableColumns("pigs", false, new String[]{"_id"}));
            SqlFilter withoutObservation = new SqlFilter("pigTreatments", "pigObservationId");
            withoutObservation.isNull();
            finalQuery = treatmentQuery.addLeftJoinWhere("pigTreatments", treatmentJoin, openTreatments, treatmentPigs, withoutObservation);
        }
        QueryBuilder finalQuery2 = (QueryBuilder) finalQuery;
        // Grouping collapses the joined rows to one per treatment. progress_current counts the
        // distinct selected pigs with a matching pig treatment, and progress_total is the pig
        // count inlined as a literal; for example, 3 of 8 pigs gives 3 and 8.
        finalQuery2.addGroupBy("treatments", "_id");
        return finalQuery2.addTableColumns(null, false, "COUNT(DISTINCT pigTreatments.pigId) AS progress_current")
                .addTableColumns(null, false, pigsTotal + " AS progress_total");
    }

    public final void lookupByBarcode(String barcode) {
        ModelFinder drugQuery = DatabaseTables.DRUGS.byBarcode(barcode);
        // Only the first drug with that barcode is considered.
        Drug drug = (Drug) drugQuery.findFirst(drugQuery);
        if (drug != null) {
            // Rewraps the full list query so the drug filter works on the same treatments the list
            // shows.
            QueryBuilder treatmentQuery = new TreatmentQuery(ModelFinder.ensureTable(this.buildBaseQuery(), "treatments"), 0);
            Long drugId = drug.getId();
            // Treatments with a step that uses the scanned drug
            QueryBuilder drugSteps = (QueryBuilder) DatabaseTables.TREATMENT_STEPS.joinEq("treatmentDrugs", "treatmentStepId", "treatmentSteps", "_id");
            // Correlates the step subquery with the outer treatment row and restricts it to the
            // drug's id. appendFilters writes both filters into the subquery's own where clause
            // and argument list.
            SqlFilter[] drugFilters = {e0_2.j("treatmentSteps", "treatmentId", "treatments", "_id"), e0_2.g(drugId, "treatmentDrugs", "drugId")};
            ArrayList whereArgs = (ArrayList) drugSteps.whereArgs;
            QueryBuilder.appendFilters((StringBuilder) drugSteps.whereClause, whereArgs, drugFilters, true);
            FieldRules filtered = ModelFinder.ensureTable(treatmentQuery.having(new SqlFilter[]{SqlFilter.exists(drugSteps)}), "treatments");
            QueryBuilder firstHit = new TreatmentQuery(filtered, 0);
            // Only a unique match is selected. Zero or several matches, or an unknown barcode,
            // fall through and put the barcode into the search field instead.
            if (firstHit.count(null) == 1) {
                selectTreatment(firstHit.scalarLongOf("treatments", "_id"));
                return;
            }
        }
        binding.inputField.setText(barcode);
    }

    public final void selectTreatment(long treatmentId) {
        // The tracker is updated only in a choice mode and only when one exists; the id is
        // reported either way.
        if ((getArguments() != null ? getArguments().getInt("nl.leeo.extra.CHOICE_MODE", 0) : 0) != 0 && this.selectionTracker != null) {
            this.selectionTracker.select(treatmentId);
        }
        // A parent fragment implementing ItemClickListener takes precedence over the activity. If
        // neither implements it, the selection is not reported.
        if (getParentFragment() instanceof ItemClickListener) {
            ((ItemClickListener) getParentFragment()).onPigItemClick(this, treatmentId);
        } else if (getActivity() instanceof ItemClickListener) {
            ((WorkListActivity) (ItemClickListener) getActivity()).onPigItemClick(this, treatmentId);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyTextResource(2131888605);
        AppHelper.setupSearchView(this);
        SelectionTracker actionQueue = this.selectionTracker;
        // The preselected treatment argument is applied only on first creation, so it does not
        // override a selection restored after recreation.
        if (savedInstanceState == null && actionQueue != null && getArguments() != null && getArguments().containsKey("nl.leeo.extra.TREATMENT_ID")) {
            actionQueue.select(getArguments().getLong("nl.leeo.extra.TREATMENT_ID"));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // -1 is Activity.RESULT_OK, so a cancelled scan is ignored. Results the scanner
            // library does not recognise go to the superclass.
            if (resultCode == -1) {
                lookupByBarcode(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
