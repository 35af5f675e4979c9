/*
 * Builds the pen list for a vaccination session as a query, and opens a pen's pig list when the
 * pen is tapped or its RFID tag is read. createDataSource reads the session from
 * VaccinationViewModel and builds a per-pen summary subquery from that session's drug
 * administrations. It joins that subquery onto pens and uses the "Type" argument to choose which
 * pens to keep. selectPen calls createDataSource again, so a scanned pen is accepted only if the
 * list being shown would contain it.
 */
package eu.renrinex.android.fragment;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Lazy;

import app.model.VaccinationSessionRecord;

import vaccination.VaccinationStatus;
import app.ui2.VaccinationPenViewModelLambda;
import app.ui2.ShowPigsDirections;
import app.ui2.DialogDismissListener2;
import app.ui2.PenListFragment;

import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.ModelFinder;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;
import app.pig2.PigQueries;
import app.pig2.RecordQuery;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.weight.filter.RfidReaderController;

import android.os.Bundle;

import eu.renrinex.android.R;

import java.util.ArrayList;

import app.ui4.ClientUtils;

import adapter.TreatmentListAdapter;

import app.pigs.VaccinationViewModel;

public final class VaccinationPenListFragment extends PenListFragment {
    /**
     * Created lazily through androidx createViewModelLazy. The three producers supply, in order,
     * the store, the creation extras and the factory, so the store they choose decides which
     * VaccinationViewModel instance this list reads.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VaccinationViewModel.class), new VaccinationPenViewModelLambda(this, 0), new VaccinationPenViewModelLambda(this, 1), new VaccinationPenViewModelLambda(this, 2));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adapter needs a Context, and requireContext throws before the fragment is attached.
        // The adapter is therefore made here, not in a field initialiser.
        setAdapter2(new TreatmentListAdapter(requireContext()));
    }

    /**
     * Returns a pen query whose rows carry the pens.*, pigs_info.* and vaccinationSummary.*
     * columns. With no session yet, it falls back to an unfiltered pens query, so the screen still
     * has a data source.
     */
    @Override
    public final FieldRules createDataSource(Bundle bundle) {
        VaccinationSessionRecord vaccinationSession = (VaccinationSessionRecord) ((VaccinationViewModel) this.viewModel.getValue()).session.getValue();
        if (vaccinationSession == null) {
            FieldRules query = ClientUtils.createQuery("pens");
            return new PenQuery(query, 0);
        }
        QueryBuilder sessions;
        // A persisted session has an id to filter on, so its row is grouped by that id and gets
        // aggregate columns. An unsaved session uses the plain vaccinationSessions query without
        // them.
        if (vaccinationSession.isPersisted()) {
            QueryBuilder sessionQuery = new QueryBuilder();
            SqlFilter sessionFilter = new SqlFilter("vaccinationSessions", "_id");
            sessionFilter.equalToValue(vaccinationSession.getId());
            SqlFilter[] sessionFilters = {sessionFilter};
            // Append the filters to the where clause
            ArrayList whereArgs = (ArrayList) sessionQuery.whereArgs;
            QueryBuilder.appendFilters((StringBuilder) sessionQuery.whereClause, whereArgs, sessionFilters, true);
            FieldRules sessionSource = ModelFinder.ensureTable(sessionQuery, "vaccinationSessions");
            QueryBuilder grouped = new RecordQuery(sessionSource, 10).groupBy("vaccinationSessions", "_id");
            // The hasJoin checks make sure drugAdministrations and vaccinationSessionDevices are
            // each joined once, even when the source query already carries the join.
            QueryBuilder withAdministrations = (QueryBuilder) (!grouped.hasJoin("drugAdministrations")
                    ? grouped.addLeftJoinEq("drugAdministrations", "vaccinationId", "vaccinationSessions", "_id") : grouped);
            FieldRules summary = withAdministrations;
            if (!withAdministrations.hasJoin("vaccinationSessionDevices")) {
                summary = withAdministrations.addLeftJoinEq("vaccinationSessionDevices", "vaccinationSessionId", "vaccinationSessions", "_id");
            }
            // Only the two column names tested here get an SQL expression; any other name in
            // VACCINATION_SUMMARY_COLUMNS adds nothing. COUNT(DISTINCT ...) counts a pig once,
            // even if it received several administrations.
            for (String column : PigQueries.VACCINATION_SUMMARY_COLUMNS) {
                if (column.equals("vaccinationSummary_totalShotsCount")) {
                    String[] columns = {"SUM(vaccinationSessionDevices.administeredShots) AS vaccinationSummary_totalShotsCount"};
                    summary = ((QueryBuilder) summary).addTableColumns(null, false, columns);
                } else if (column.equals("vaccinationSummary_totalPigsCount")) {
                    String[] columns = {"COUNT(DISTINCT drugAdministrations.pigId) AS vaccinationSummary_totalPigsCount"};
                    summary = ((QueryBuilder) summary).addTableColumns(null, false, columns);
                }
            }
            FieldRules summarySource = ModelFinder.ensureTable(summary, "vaccinationSessions");
            sessions = new RecordQuery(summarySource, 10);
        } else {
            FieldRules sessionSource = ClientUtils.createQuery("vaccinationSessions");
            sessions = new RecordQuery(sessionSource, 10);
        }
        // Joining pigs and grouping by pigs.penId turns the session summary into one row per pen.
        // That lets it be left-joined onto pens by penId below.
        FieldRules joined = sessions.innerJoinEq("pigs", "_id", "drugAdministrations", "pigId");
        String[] penColumns = {"penId"};
        QueryBuilder vaccinationSummary = (QueryBuilder) joined;
        vaccinationSummary.appendTableColumns("pigs", false, penColumns);
        vaccinationSummary.groupBy("pigs", "penId");
        QueryBuilder pens = DatabaseTables.PENS;
        SqlFilter penFilter = new SqlFilter("pens", "_id");
        // A subquery of the pen ids that hold a pig with one of this session's drug
        // administrations. The having filter below keeps only pens whose _id appears in it.
        QueryBuilder vaccinatedPens = ((QueryBuilder) vaccinationSession.getDrugAdministrations().innerJoinEq("pigs", "_id", "drugAdministrations", "pigId")).copy();
        vaccinatedPens.appendTableColumns("pigs", false, "penId");
        penFilter.in(vaccinatedPens);
        QueryBuilder penQuery = pens.having(new SqlFilter[]{penFilter});
        // A missing "Type" argument means VaccinationStatus.Vaccinated. Ordinal 0 keeps pens
        // holding a pig this session treated, ordinal 1 keeps pens that still have pigs left, and
        // any other ordinal throws NoWhenBranchMatchedException.
        String type = getStringArgument("Type", null);
        int ordinal = (type == null ? VaccinationStatus.Vaccinated : VaccinationStatus.valueOf(type)).ordinal();
        PenQuery result;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            // Starts from all pens rather than penQuery, because pens in which no pig has been
            // treated yet must still appear in this branch.
            FieldRules withSummary = pens.copy().addLeftJoinSubqueryEq(vaccinationSummary, "vaccinationSummary", "penId", "pens", "_id");
            // Only pens that still have pigs without a vaccination
            SqlFilter remainingFilter = new SqlFilter("pigGroupInfo_totalCount-COALESCE(vaccinationSummary_totalPigsCount,0)");
            // Worked example: a pen with pigGroupInfo_totalCount 12 and 9 counted pigs gives 3 and
            // stays. A pen with 12 of 12 gives 0 and drops out. For a pen with no summary row,
            // COALESCE turns the null count into 0, so 12 remains and the pen stays.
            remainingFilter.greaterThanNumber(0);
            SqlFilter[] remainingFilters = {remainingFilter};
            QueryBuilder unvaccinatedPens = (QueryBuilder) withSummary;
            ArrayList whereArgs = (ArrayList) unvaccinatedPens.whereArgs;
            QueryBuilder.appendFilters((StringBuilder) unvaccinatedPens.whereClause, whereArgs, remainingFilters, true);
            FieldRules penSource = ModelFinder.ensureTable(unvaccinatedPens, "pens");
            result = new PenQuery(penSource, 0);
        } else {
            FieldRules penSource = ModelFinder.ensureTable(penQuery.addLeftJoinSubqueryEq(vaccinationSummary, "vaccinationSummary", "penId", "pens", "_id"), "pens");
            result = new PenQuery(penSource, 0);
        }
        // Pens are sorted by name. The star columns of pens, pigs_info and the vaccinationSummary
        // subquery are all selected, so each row carries its pen's summary counts.
        QueryBuilder query = result.listPensByName().summarizePenPigGroups(true).addTableColumns("pens", false, new String[]{"*"});
        query.appendTableColumns("pigs_info", false, "*");
        query.appendTableColumns("vaccinationSummary", false, "*");
        return query;
    }

    @Override
    public final void onItemStateChanged(int position, Object id) {
        // The id is the tapped pen's id and is cast to Long; a null id is ignored.
        if (id != null) {
            navigate(new ShowPigsDirections((Long) id));
        }
    }

    @Override
    public final void selectPen(long id, RfidReaderController sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        // Rebuilds the current list query without a bundle and checks whether this pen id is in
        // it. A tag from a pen outside the current filter is therefore rejected, just like an
        // unknown pen.
        FieldRules pens = createDataSource(null);
        SqlFilter idFilter = new SqlFilter("pens", "_id");
        idFilter.equalToValue(id);
        if (!pens.having(idFilter).exists()) {
            AnalyticsLogger.log(0);
            // A rejected tag stops the reader before the message is shown, and the dismiss
            // listener is given that same reader.
            sender.stop();
            DialogUtils.showMessage(getContext(), R.string.wrong_tag_single, 3500, new DialogDismissListener2(sender, 11));
            return;
        }
        AnalyticsLogger.log(1);
        Long penId = id;
        navigate(new ShowPigsDirections(penId));
    }
}
