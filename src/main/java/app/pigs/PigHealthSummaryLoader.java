/*
 * Loads the health summary of the pigs selected by the given query and fills the view model with
 * it, using two grouped queries on one database session. The first query groups the finished
 * disease and trauma observations of those pigs, with their treatments left-joined, into one row
 * per observation. Each row becomes a SyncRecord in pigList, and the row count is posted to
 * heatLiveData. The second query groups the pigs' drug administrations from the past year by drug,
 * treatment and observation. Those rows fill administrations, vaccinations and records. A
 * RuntimeException in either query is logged, and the next step still runs.
 */
package app.pigs;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.pig2.EntityQuery;
import app.pig2.PigQuery;
import app.pig2.TreatmentQuery;

import android.database.Cursor;

import androidx.databinding.ObservableList;
import androidx.lifecycle.e0_2;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the health summary of the pigs selected by a query into a {@link PigDetailViewModel2}: the finished disease and
 * trauma observations with their pig and treatment counts, and the drug administrations (vaccinations apart).
 */
public final class PigHealthSummaryLoader implements Runnable {
    private final PigDetailViewModel2 viewModel;
    private final PigQuery2 pigQuery;

    public PigHealthSummaryLoader(PigDetailViewModel2 viewModel, PigQuery2 pigQuery) {
        this.viewModel = viewModel;
        this.pigQuery = pigQuery;
    }

    @Override
    public void run() {
        PigDetailViewModel2 viewModel = this.viewModel;
        // Joining observations here lets the type filter below refer to observations.type.
        QueryBuilder finishedObservations = DatabaseTables.PIG_OBSERVATIONS.filterPigObservationsFinished().ensureObservationsJoined();
        // Only finished observations of type disease or trauma count, limited to pigs
        // selected by the given query.
        SqlFilter typeFilter = new SqlFilter("observations", "type");
        ArrayList types = new ArrayList();
        types.add("disease");
        types.add("trauma");
        typeFilter.inValues(types);
        QueryBuilder typedObservations = finishedObservations.having(new SqlFilter[]{typeFilter});
        QueryBuilder joinedObservations = new PigQuery(ModelFinder.ensureTable(typedObservations, "pigObservations"), 12)
                .joinPigObservationsToObservations();
        SqlFilter pigFilter = new SqlFilter("pigObservations", "pigId");
        String[] idColumns = {"_id"};
        QueryBuilder pigQuery = this.pigQuery;
        // The caller's pig query, reduced to pigs._id, serves as the subquery. The same object is
        // reduced again for the administration filter further down.
        pigFilter.inSubquery(pigQuery.addTableColumns("pigs", false, idColumns));
        FieldRules withTreatments = joinedObservations.having(new SqlFilter[]{pigFilter})
                .leftJoinWhere("pigTreatments",
                e0_2.j("pigTreatments", "pigObservationId", "pigObservations", "_id"),
                e0_2.z("pigTreatments", "finishedAt"));
        TreatmentQuery treatments = DatabaseTables.TREATMENTS.asQuery();
        // Because this is a left join, an observation with no treatment still gives a row; its
        // COUNT(DISTINCT treatments._id) is 0 and its MIN columns are null.
        QueryBuilder observationSummary = (QueryBuilder) ((QueryBuilder) withTreatments).leftJoinSubqueryEq(treatments, "treatments", "_id", "pigTreatments", "treatmentId");
        // One row per observation, with distinct pig and treatment counts.
        observationSummary.addGroupBy("pigObservations", "observationId");
        QueryBuilder ordered = observationSummary.withLimit(null, "COUNT(DISTINCT pigObservations.pigId)", 2, false)
                .withLimit("pigObservations", "finishedAt", 2, false)
                .withLimit("defaultObservationTranslations", "name", 1, false)
                .withLimit("treatments", "treatment_name_translation", 1, false);
        // The cursor reads below expect the columns in this call order: observationId 0, name 1,
        // treatmentCount 2, firstTreatmentId 3, firstTreatmentTranslation 4, pigCount 5.
        ordered.appendTableColumns("pigObservations", false, "observationId");
        ordered.appendTableColumns("defaultObservationTranslations", false, "name");
        QueryBuilder summaryQuery = ordered.addTableColumns(null, false, "COUNT(DISTINCT treatments._id) treatmentCount")
                .addTableColumns(null, false, "MIN(pigTreatments.treatmentId) firstTreatmentId")
                .addTableColumns(null, false, "MIN(treatments.treatment_name_translation) firstTreatmentTranslation")
                .addTableColumns(null, false, "COUNT(DISTINCT pigObservations.pigId) pigCount");
        // A single session serves both queries and is ended only in the second block's
        // finally.
        DatabaseSession session = DatabaseManager.openSession();
        try (Cursor cursor = summaryQuery.queryAll(session)) {
            // The list is cleared before refilling, so a reload replaces rather than
            // appends.
            viewModel.pigList.clear();
            while (cursor.moveToNext()) {
                ObservableList pigList = viewModel.pigList;
                // Columns map onto the record's fields as they stand: timestamp gets
                // observationId, label gets the observation name, index gets treatmentCount and
                // amount gets pigCount.
                SyncRecord record = new SyncRecord();
                record.timestamp = cursor.getLong(0);
                record.label = cursor.getString(1);
                // Columns 3 and 4 are read only when column 2 equals 1.
                if ((record.index = cursor.getInt(2)) == 1) {
                    JsonHelpers.getLongFromCursor(cursor, 3);
                    record.note = cursor.getString(4);
                }
                record.amount = cursor.getInt(5);
                pigList.add(record);
            }
            // Set only after all rows have been added, so observers see the final
            // size.
            viewModel.heatLiveData.postValue(viewModel.pigList.size());
        } catch (RuntimeException e) {
            // After a failure here, run goes on to the administration query with the same session,
            // and pigList may hold only part of the rows.
            SentryLogcatAdapter.e("HIVM", "Could not load pig group info", e);
        }
        // innerJoinEq drops administrations whose drug row is missing. Observations and treatments
        // are joined further down as left subquery joins, so a missing one only leaves its name
        // column null.
        FieldRules drugJoins = ((QueryBuilder) ((QueryBuilder) DatabaseTables.DRUG_ADMINISTRATIONS.innerJoinEq("drugs", "_id", "drugAdministrations", "drugId"))
                .join("pigTreatments", "_id", "drugAdministrations", "pigTreatmentId"))
                .join("pigObservations", "_id", "pigTreatments", "pigObservationId");
        EntityQuery observations = DatabaseTables.EMPTY_TABLE.observationsOfQuery();
        FieldRules withObservations = ((QueryBuilder) drugJoins).leftJoinSubqueryEq(observations, "observations", "_id", "pigObservations", "observationId");
        TreatmentQuery treatmentNames = DatabaseTables.TREATMENTS.asQuery();
        FieldRules withTreatmentNames = ((QueryBuilder) withObservations).leftJoinSubqueryEq(treatmentNames, "treatments", "_id", "pigTreatments", "treatmentId");
        SqlFilter administeredPigFilter = new SqlFilter("drugAdministrations", "pigId");
        // Both filters are needed: an administration counts only if its pig is in the selection
        // and it passes the date filter.
        administeredPigFilter.inSubquery(pigQuery.addTableColumns("pigs", false, new String[]{"_id"}));
        SqlFilter createdFilter = new SqlFilter("drugAdministrations", "createdAt");
        // Only administrations created on or after this period start are counted.
        createdFilter.notBefore(JsonHelpers.addToDate(JsonHelpers.clock.now(), Calendar.YEAR, -1));
        SqlFilter[] administrationFilters = {administeredPigFilter, createdFilter};
        QueryBuilder administrationQuery = (QueryBuilder) withTreatmentNames;
        ArrayList whereArgs = (ArrayList) administrationQuery.whereArgs;
        // The filters are appended to the query's own where clause and argument list rather than
        // passed as a new query.
        QueryBuilder.appendFilters(administrationQuery.whereClause, whereArgs, administrationFilters, true);
        administrationQuery.addGroupBy("drugs", "_id");
        administrationQuery.addGroupBy("treatments", "_id");
        administrationQuery.addGroupBy("observations", "_id");
        // One row per drug, treatment and observation combination.
        administrationQuery.appendTableColumns("drugs", false, "_id", "name", "treatmentType");
        administrationQuery.appendTableColumns("treatments", false, "treatment_name_translation");
        administrationQuery.appendTableColumns("observations", false, "name");
        QueryBuilder countedQuery = administrationQuery.addTableColumns(null, false, "COUNT(*)", "COUNT(DISTINCT drugAdministrations.pigId)",
                "MAX(drugAdministrations.createdAt)");
        // Batch number and metadata are not grouped. In SQLite, with MAX as the only min or max
        // aggregate, these bare columns are taken from each group's latest administration.
        countedQuery.appendTableColumns("drugAdministrations", false, "drugBatchNumber", "metadata");
        QueryBuilder latestQuery = countedQuery.withLimit("drugAdministrations", "createdAt", 2, false);
        try (Cursor cursor = latestQuery.queryAll(session)) {
            ObservableList administrations = viewModel.administrations;
            ObservableList vaccinations = viewModel.vaccinations;
            administrations.clear();
            vaccinations.clear();
            // All three lists are cleared together, and each row adds one entry to administrations
            // and one to records, so those two stay the same length.
            viewModel.records.clear();
            while (cursor.moveToNext()) {
                ApiActionData action = new ApiActionData();
                cursor.getLong(0);
                action.drugName = cursor.getString(1);
                String treatmentType = cursor.getString(2);
                action.treatmentName = cursor.getString(3);
                action.observationName = cursor.getString(4);
                action.administrationCount = cursor.getInt(5);
                action.pigCount = cursor.getInt(6);
                action.lastAdministeredAt = JsonHelpers.getDateFromCursor(cursor, 7);
                action.batchNumber = cursor.getString(8);
                String metadata = cursor.getString(9);
                // A null metadata column leaves action.metadata unset. Unparsable JSON is logged,
                // and the row is still added without metadata.
                if (metadata != null) {
                    try {
                        action.metadata = new JSONObject(metadata);
                    } catch (JSONException e) {
                        SentryLogcatAdapter.e("HIVM", "Could not parse metadata: " + metadata);
                    }
                }
                // Vaccinations go into both lists; everything else goes only into
                // administrations. The match ignores case.
                if ("vaccination".equalsIgnoreCase(treatmentType)) {
                    vaccinations.add(action);
                }
                viewModel.administrations.add(action);
                // records wraps the same action object in a ComparableListItem, so it mirrors
                // administrations entry for entry.
                viewModel.records.add(new ComparableListItem(action));
            }
        } catch (RuntimeException e) {
            SentryLogcatAdapter.e("HIVM", "Could not load pig group info", e);
        } finally {
            // This finally ends the session for both queries, whether or not either of them
            // failed.
            session.end(false);
        }
    }
}
