/*
 * Dialog listing the steps of one treatment, looked up by the TREATMENT_ID argument, with per-step
 * progress counts for the pigs in the shared PigSelectionViewModel. onCreate loads the treatment
 * and builds the adapter, dismissing when the id matches nothing, and onCreateView attaches the
 * adapter to the recycler view. onResume opens a DatabaseSession and gives the adapter a cursor
 * from a step query built in SQL. onPause releases that session, and onDestroyView detaches the
 * cursor. treatment and the adapter stay null after a failed lookup, and the later callbacks check
 * for that.
 */
package app.ui;

import app.ui.binding.DetailBinding4;
import app.ui.binding.RecyclerContainerBinding;

import app.databinding.text.StateFactory;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.pigs.PigSelectionViewModel;
import app.model.Treatment;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.QueryHelpers;
import app.pig2.RecordQuery;
import app.farm.util.JsonHelpers;
import app.util.Strings;
import adapter.TreatmentListAdapter;
import app.recycler.SpacingDecoration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.renrinex.android.R;

import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;

public final class TreatmentPlanFragment extends BaseDialogFragment {

    /**
     * Created on first getValue, so the PigSelectionViewModel is first resolved in onCreateView
     * through getModel.
     */
    public final ViewModelLazy viewModel = StateFactory.createRecord(this, Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class), new ActivityOwnerLambda(this, 0), new ActivityOwnerLambda(this, 1), new ActivityOwnerLambda(this, 2));
    public Treatment treatment;
    public TreatmentListAdapter treatmentPlanAdapter;
    /**
     * Session opened in each onResume and released in onPause; the step query runs with it, and it
     * is null until the first resume.
     */
    public DatabaseSession cancellationSignal;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When findById returns null, the fragment dismisses itself and the adapter stays null.
        // onCreateView then shows the list without an adapter, and onResume stops after opening
        // its session.
        Treatment treatment = (Treatment) DatabaseTables.TREATMENTS.findById(getLongArgument("nl.leeo.extra.TREATMENT_ID"));
        this.treatment = treatment;
        if (treatment == null) {
            dismiss();
            return;
        }
        Context contextRequireContext = requireContext();
        Treatment treatment2 = this.treatment;
        Intrinsics.checkNotNull(treatment2);
        Bundle bundle2 = this.getArguments();
        // POSITION is optional: an absent key gives null, so the adapter can tell no position from
        // position 0.
        Integer numValueOf = (bundle2 == null || !bundle2.containsKey("nl.leeo.extra.POSITION")) ? null : Integer.valueOf(bundle2.getInt("nl.leeo.extra.POSITION", 0));
        this.treatmentPlanAdapter = new TreatmentListAdapter(contextRequireContext, treatment2, numValueOf);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DetailBinding4 detailBinding4Inflate = (DetailBinding4) DataBindingUtil.inflate(inflater, R.layout.dialog_recycler_list, container, false);
        Intrinsics.checkNotNullExpressionValue(detailBinding4Inflate, "inflate(...)");
        detailBinding4Inflate.setModel(getModel());
        View child = detailBinding4Inflate.getRoot();
        child.setMinimumWidth(child.getResources().getDimensionPixelSize(R.dimen.card_min_width));
        RecyclerContainerBinding recyclerContainerBinding = detailBinding4Inflate.contentModel;
        recyclerContainerBinding.emptyContainer.getLayoutParams().height = -2;
        Context contextRequireContext = requireContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(contextRequireContext);
        RecyclerView recyclerView = recyclerContainerBinding.listView;
        recyclerView.setLayoutManager(linearLayoutManager);
        TreatmentListAdapter treatmentListAdapter = this.treatmentPlanAdapter;
        // Null only after a failed treatment lookup; the layout manager is set either way.
        if (treatmentListAdapter == null) {
            return child;
        }
        recyclerView.setAdapter(treatmentListAdapter);
        recyclerView.addItemDecoration(new SpacingDecoration(child.getResources().getDimensionPixelSize(R.dimen.list_spacing)));
        return child;
    }

    @Override
    public final void onDestroyView() {
        TreatmentListAdapter treatmentListAdapter = this.treatmentPlanAdapter;
        if (treatmentListAdapter == null) {
            super.onDestroyView();
            return;
        }
        // The adapter outlives the view, so its cursor is detached here; onResume supplies a fresh
        // one.
        treatmentListAdapter.changeCursor(null);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        DatabaseSession session = this.cancellationSignal;
        if (session != null) {
            // Releases the session opened in onResume, which the current cursor was queried with.
            session.release(false);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new session is opened before the adapter check, so onPause has one to release even
        // when no query runs.
        this.cancellationSignal = DatabaseManager.openSession();
        TreatmentListAdapter treatmentListAdapter = this.treatmentPlanAdapter;
        if (treatmentListAdapter == null) {
            return;
        }
        Treatment treatment = this.treatment;
        QueryBuilder query;
        if (treatment == null) {
            query = null;
        } else {
            QueryBuilder selectedPigs = ((PigSelectionViewModel) this.viewModel.getValue()).getSelectedPigs();
            Intrinsics.checkNotNullExpressionValue(selectedPigs, "getSelectedPigs(...)");
            // Counted once per resume and written into the SQL as a literal. With 12 selected
            // pigs, the first step shows progress_total 12 and treatment_progress_ready 12. A
            // later step whose previous step reached 9 pigs shows a total of 9.
            int pigCount = selectedPigs.count(null);

            // Treatments of the selected pigs that are still running or were finished recently
            SqlFilter pigFilter = e0_2.j("pigTreatments", "pigId", "pigs", "_id");
            SqlFilter treatmentFilter = new SqlFilter("pigTreatments", "treatmentId");
            treatmentFilter.equalToValue(treatment.getId());
            SqlFilter finishedFilter = new SqlFilter("pigTreatments", "finishedAt");
            finishedFilter.isNull();
            SqlFilter recentlyFinishedFilter = new SqlFilter("pigTreatments", "finishedAt");
            recentlyFinishedFilter.greaterThanTimestamp(JsonHelpers.pastDate(50, 10));
            // or() folds the recent-finish test into finishedFilter, so that condition passes for
            // a null finishedAt or one after pastDate(50, 10); it must hold together with the join
            // and treatment filters.
            finishedFilter.or(recentlyFinishedFilter);
            FieldRules pigTreatments = selectedPigs.innerJoinWhere("pigTreatments", pigFilter, treatmentFilter, finishedFilter);

            // Number of pigs per administered treatment step
            QueryBuilder stepPigCounts = ((QueryBuilder) ((QueryBuilder) pigTreatments).innerJoinWhere("drugAdministrations",
                    e0_2.j("drugAdministrations", "pigTreatmentId", "pigTreatments", "_id")))
                    .groupBy(null, "treatmentStepId")
                    .addTableColumns(null, false, "treatmentStepId", "COUNT(DISTINCT pigs._id) pig_count");
            // Counts use DISTINCT pigs._id, so two pigs each given step S twice count 2, not 4.
            // Joining treatmentSteps on the grouped treatmentStepId adds the step's own columns.
            FieldRules stepsWithCounts = new QueryBuilder(stepPigCounts, 1).innerJoinEq("treatmentSteps", "_id", "drugAdministrations", "treatmentStepId");

            // First administration of each pig treatment
            QueryBuilder treatmentStarted = new QueryBuilder(new String[]{"pigTreatmentId", "MIN(createdAt) AS timestamp"});
            treatmentStarted.setTable("drugAdministrations");
            SqlFilter pigTreatmentFilter = new SqlFilter("pigTreatmentId");
            // A negated isNull filter keeps only administrations that have a pigTreatmentId, so
            // MIN(createdAt) per group is each pig treatment's first administration time.
            pigTreatmentFilter.negated = true;
            pigTreatmentFilter.isNull();
            QueryBuilder.appendFilters(treatmentStarted.whereClause, (ArrayList) treatmentStarted.whereArgs, new SqlFilter[]{pigTreatmentFilter}, true);
            treatmentStarted.groupBy(null, "pigTreatmentId");
            // Joined on pigTreatments._id, so every counted row carries its pig treatment's start
            // timestamp.
            FieldRules withStart = ((QueryBuilder) stepsWithCounts).innerJoinSubqueryEq(treatmentStarted, "treatmentStarted", "pigTreatmentId", "pigTreatments", "_id");

            // nextStep is the step of the same treatment with the smallest position above the
            // current one; with positions 1, 3 and 7, step 3 pairs with 7. The join is inner, so
            // rows for the last step drop out.
            SqlFilter nextStepFilter = e0_2.j("nextStep", "treatmentId", "treatmentSteps", "treatmentId");
            SqlFilter nextPositionFilter = new SqlFilter("nextStep", "position");
            QueryBuilder nextPosition = new QueryBuilder(new String[]{"MIN(positions.position)"});
            nextPosition.setTable("treatmentSteps positions");
            nextPosition.addWhere("positions.position>treatmentSteps.position AND positions.treatmentId=treatmentSteps.treatmentId");
            nextPositionFilter.equalTo("(" + nextPosition.toSql(false) + ")");
            FieldRules withNextStep = ((QueryBuilder) withStart).innerJoinWhere("treatmentSteps nextStep", nextStepFilter, nextPositionFilter);
            // Interval sums keyed by step _id, joined on the next step so the due time below uses
            // the next step's sum.
            QueryBuilder intervals = DatabaseTables.TREATMENT_STEPS.withTreatmentStepIntervalSum(false).addTableColumns(null, false, "_id");

            // Pigs whose next step is due before the start of next month
            QueryBuilder readyPigCounts = (QueryBuilder) ((QueryBuilder) withNextStep).innerJoinSubqueryEq(intervals, "intervals", "_id", "nextStep", "_id");
            // Due time is the next step's interval sum times 1000 plus the start timestamp: a sum
            // of 3 and a start T give T + 3000. A pig counts as ready when that is before
            // startOfNextMonth.
            SqlFilter dueFilter = new SqlFilter("treatmentStep_interval_sum*1000+treatmentStarted.timestamp");
            dueFilter.lessThanTimestamp(JsonHelpers.startOfNextMonth());
            QueryBuilder.appendFilters(readyPigCounts.whereClause, (ArrayList) readyPigCounts.whereArgs, new SqlFilter[]{dueFilter}, true);

            QueryBuilder stepQuery = treatment.getStepQuery();
            // A correlated subquery capped with LIMIT 1 gives each step at most one translated
            // description, or null when none exists.
            QueryBuilder translation = (QueryBuilder) QueryHelpers.translatedQuery("treatmentStepTranslations", "description");
            QueryBuilder.appendFilters(translation.whereClause, (ArrayList) translation.whereArgs,
                    new SqlFilter[]{e0_2.j("treatmentStepTranslations", "treatmentStepId", "treatmentSteps", "_id")}, true);
            FieldRules steps = ModelFinder.ensureTable(stepQuery.addTableColumns(null, false, "treatmentSteps.*",
                    "(" + translation.toSql(false) + " LIMIT 1) AS treatmentStep_description_translation"), "treatmentSteps");
            QueryBuilder stepsWithIntervals = new RecordQuery(steps, 5).withTreatmentStepIntervalSum(true);

            // previousStep mirrors nextStep but takes the largest lower position. It is a left
            // join, so the first step keeps its row with previousStep null, which the CASE columns
            // test.
            SqlFilter previousStepFilter = e0_2.j("previousStep", "treatmentId", "treatmentSteps", "treatmentId");
            SqlFilter previousPositionFilter = new SqlFilter("previousStep", "position");
            QueryBuilder previousPosition = new QueryBuilder(new String[]{"MAX(positions.position)"});
            previousPosition.setTable("treatmentSteps positions");
            previousPosition.addWhere("positions.position<treatmentSteps.position AND positions.treatmentId=treatmentSteps.treatmentId");
            previousPositionFilter.equalTo("(" + previousPosition.toSql(false) + ")");
            // progressCurrent counts pigs given this step, while progressTotal and progressReady
            // are keyed on the previous step. The left joins leave these counts null when no
            // matching administrations exist.
            FieldRules withProgress = ((QueryBuilder) ((QueryBuilder) ((QueryBuilder) stepsWithIntervals.addLeftJoinWhere("treatmentSteps previousStep", previousStepFilter, previousPositionFilter))
                    .addLeftJoinSubqueryEq(stepPigCounts, "progressCurrent", "treatmentStepId", "treatmentSteps", "_id"))
                    .addLeftJoinSubqueryEq(stepPigCounts, "progressTotal", "treatmentStepId", "previousStep", "_id"))
                    .addLeftJoinSubqueryEq(readyPigCounts, "progressReady", "treatmentStepId", "previousStep", "_id");

            // The first step counts all selected pigs
            query = ((QueryBuilder) withProgress).addTableColumns(null, false, "progressCurrent.pig_count progress_current")
                    .addTableColumns(null, false, Strings.concat("CASE WHEN previousStep._id IS NULL THEN ", pigCount, " ELSE progressTotal.pig_count END progress_total"))
                    .addTableColumns(null, false, Strings.concat("CASE WHEN previousStep._id IS NULL THEN ", pigCount, " ELSE progressReady.pig_count END treatment_progress_ready"));
        }
        // A null query, which only happens when treatment is null, clears the adapter's cursor;
        // otherwise the query runs with the session opened above.
        treatmentListAdapter.changeCursor(query != null ? query.queryAll(this.cancellationSignal) : null);
    }

    /** The shared pig selection whose progress the steps show. */
    public final PigSelectionViewModel getModel() {
        return (PigSelectionViewModel) this.viewModel.getValue();
    }
}
