/*
 * Builds aggregate pig-group summary columns onto pig queries and runs queries that turn cursor
 * rows into Model instances. The group-info path first makes sure two joins are present, active
 * treated afflictions and latest weight, then appends one SQL aggregate per requested column name.
 * Each run helper opens a database session, selects every column of the model's table when the
 * query names no requirements, reads the cursor, and closes the cursor and releases the session in
 * a finally block.
 */
package app.pig2;

import android.database.Cursor;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import java.util.List;
import app.farm.util.JsonHelpers;

public abstract class PigQueries {
    /**
     * Default set used when no columns are requested; each name matches a case in
     * addGroupInfoColumns, so a name added here without a matching case is silently skipped.
     */
    public static final String[] GROUP_INFO_COLUMNS = {"pigGroupInfo_totalCount", "pigGroupInfo_maleCount", "pigGroupInfo_femaleCount", "pigGroupInfo_earliestBornOn", "pigGroupInfo_latestBornOn", "pigGroupInfo_lowestWeight", "pigGroupInfo_highestWeight", "pigGroupInfo_groupInfo_conflictCount", "pigGroupInfo_pigObservationCount", "pigGroupInfo_sowCount"};
    public static final String[] VACCINATION_SUMMARY_COLUMNS = {"vaccinationSummary_totalShotsCount", "vaccinationSummary_totalPigsCount"};

    /** addGroupInfoColumns on a plain query of the pigs table (withInfoColumns). */
    public static PigQuery2 addGroupInfoColumns(QueryBuilder query, String[] columns, String[] exclude) {
        return withInfoColumns(query, columns, exclude);
    }

    /** addGroupInfoColumns on a plain query of the pigs table. */
    public static PigQuery2 withInfoColumns(QueryBuilder query, String[] columns, String[] exclude) {
        return addGroupInfoColumns(new PigQuery2(ModelFinder.ensureTable(query, "pigs"), 0), columns, exclude);
    }

    /**
     * Adds each join only when no join of that name exists, so calling it again on its own result
     * does not join twice. It then appends one aggregate per name in columns that is not in
     * exclude, in array order, and ignores unknown names.
     */
    public static PigQuery2 addGroupInfoColumns(PigQuery2 addGroupInfoColumns, String[] columns, String[] exclude) {
        QueryBuilder pigQuery = addGroupInfoColumns;
        // The subquery is left-joined on pig_affliction_active.pigId = pigs._id, so pigs without
        // such rows stay in the result while a pig with several rows is repeated, which is why the
        // count columns below use DISTINCT.
        if (!pigQuery.hasJoin("pig_affliction_active")) {
            // Every active affliction row carries a constant column "one" that is summed for the observation count.
            pigQuery = (QueryBuilder) addGroupInfoColumns.leftJoinSubqueryEq(DatabaseTables.PIG_OBSERVATIONS.all().withTreatedAffliction().copy().addTableColumns((String) null, false, "pigId", "1 one"), "pig_affliction_active", "pigId", "pigs", "_id");
        }
        // Rewraps the query on the pigs table and calls withLatestWeighedOn with a date that
        // addToDate derives from the clock's current time.
        if (!pigQuery.hasJoin("currentWeight")) {
            pigQuery = new PigQuery2(ModelFinder.ensureTable(pigQuery, "pigs"), 0).withLatestWeighedOn(JsonHelpers.addToDate(JsonHelpers.clock.now(), 5, -35));
        }
        boolean noExclusions = JsonHelpers.isEmptyArray(exclude);
        if (JsonHelpers.isEmptyArray(columns)) {
            columns = GROUP_INFO_COLUMNS;
        }
        for (String it : columns) {
            if (noExclusions || !JsonHelpers.isInAny(it, exclude)) {
                switch (it) {
                    // MIN and MAX give the same result when the affliction join repeats a pig's
                    // row, so these columns need no DISTINCT.
                    case "pigGroupInfo_highestWeight":
                        pigQuery = pigQuery.addTableColumns((String) null, false, "MAX(weights.weight) AS pigGroupInfo_highestWeight");
                        break;
                    case "pigGroupInfo_latestBornOn":
                        pigQuery = pigQuery.addTableColumns((String) null, false, "MAX(pigs.bornOn) AS pigGroupInfo_latestBornOn");
                        break;
                    case "pigGroupInfo_lowestWeight":
                        pigQuery = pigQuery.addTableColumns((String) null, false, "MIN(weights.weight) AS pigGroupInfo_lowestWeight");
                        break;
                    case "pigGroupInfo_maleCount":
                        // Each matching pig is counted once even when the affliction join repeats it;
                        // with no rows aggregated it yields NULL, not 0.
                        pigQuery = pigQuery.addTableColumns((String) null, false, "CASE WHEN COUNT(pigs._id) > 0 THEN COUNT(DISTINCT CASE WHEN pigs.sex='male' THEN pigs._id END) END AS pigGroupInfo_maleCount");
                        break;
                    case "pigGroupInfo_pigObservationCount":
                        // Example: pig A with two active affliction rows and pig B with none give
                        // rows A, A, B with one NULL, so SUM(one) is 2; with no joined rows the
                        // NULL sum becomes 0.
                        pigQuery = pigQuery.addTableColumns((String) null, false, "IFNULL(SUM(pig_affliction_active.one), 0) AS pigGroupInfo_pigObservationCount");
                        break;
                    case "pigGroupInfo_femaleCount":
                        pigQuery = pigQuery.addTableColumns((String) null, false, "CASE WHEN COUNT(pigs._id) > 0 THEN COUNT(DISTINCT CASE WHEN pigs.sex='female' THEN pigs._id END) END AS pigGroupInfo_femaleCount");
                        break;
                    case "pigGroupInfo_groupInfo_conflictCount":
                        // Unlike the male and female counts this has no COUNT(pigs._id) > 0 guard,
                        // so it yields 0 rather than NULL when no pigs match.
                        pigQuery = pigQuery.addTableColumns((String) null, false, "COUNT(DISTINCT CASE WHEN pigs.hasConflicts THEN pigs._id END) AS pigGroupInfo_groupInfo_conflictCount");
                        break;
                    case "pigGroupInfo_earliestBornOn":
                        pigQuery = pigQuery.addTableColumns((String) null, false, "MIN(pigs.bornOn) AS pigGroupInfo_earliestBornOn");
                        break;
                    case "pigGroupInfo_sowCount":
                        // Counts pigs that are both breedingPig and female, each pig once.
                        pigQuery = pigQuery.addTableColumns((String) null, false, "COUNT(DISTINCT CASE WHEN pigs.breedingPig AND pigs.sex='female' THEN pigs._id END) AS pigGroupInfo_sowCount");
                        break;
                    case "pigGroupInfo_totalCount":
                        pigQuery = pigQuery.addTableColumns((String) null, false, "COUNT(DISTINCT pigs._id) AS pigGroupInfo_totalCount");
                        break;
                    default:
                        break;
                }
            }
        }
        return new PigQuery2(pigQuery);
    }

    public static void forEachNew(ModelFinder forEachNew, Function1 callback) {
        queryEach(forEachNew, forEachNew::newModel, callback);
    }

    /**
     * Loads each row into one reused model and passes it to callback; a callback that keeps the
     * model must copy what it needs, because the next row overwrites the same instance.
     */
    public static final void queryEach(QueryBuilder queryEach, Function0 modelFactory, Function1 callback) {
        DatabaseSession openSession = DatabaseManager.openSession();
        Model introspectionInstance = null;
        // With no requirements the query is wrapped to select table.* of the model's table, and
        // the factory instance that supplied the table name is then reused for the rows.
        if (JsonHelpers.isEmptyArray(queryEach.getRequirements())) {
            introspectionInstance = (Model) modelFactory.invoke();
            QueryBuilder selectQuery = new QueryBuilder(queryEach, 1);
            selectQuery.selectColumns(introspectionInstance.getTableName(), false, "*");
            queryEach = selectQuery;
        }
        Cursor tempCursor = queryEach.queryAll(openSession);
        try {
            // One instance is reused for every row.
            while (tempCursor.moveToNext()) {
                // When the query already had requirements the model is created on the first row,
                // so an empty result never calls the factory.
                if (introspectionInstance == null) {
                    introspectionInstance = (Model) modelFactory.invoke();
                }
                introspectionInstance.loadFromCursor(tempCursor);
                callback.invoke(introspectionInstance);
            }
        } finally {
            tempCursor.close();
            openSession.release(false);
        }
    }

    /**
     * Uses the same selection rule as queryEach but creates a fresh model per row, so the returned
     * list holds distinct instances; an empty cursor gives an empty list.
     */
    public static final List queryList(FieldRules queryList, Function0 modelFactory) {
        QueryBuilder query;
        DatabaseSession openSession = DatabaseManager.openSession();
        if (JsonHelpers.isEmptyArray(queryList.getRequirements())) {
            query = new QueryBuilder(queryList, 1);
            query.selectColumns(((Model) modelFactory.invoke()).getTableName(), false, "*");
        } else {
            // With requirements present the argument is used as the query itself, which requires
            // it to be a QueryBuilder.
            query = (QueryBuilder) queryList;
        }
        Cursor tempCursor = query.queryAll(openSession);
        try {
            List records = CollectionsKt.createListBuilder();
            while (tempCursor.moveToNext()) {
                Object record = modelFactory.invoke();
                ((Model) record).loadFromCursor(tempCursor);
                records.add(record);
            }
            return CollectionsKt.build(records);
        } finally {
            tempCursor.close();
            openSession.release(false);
        }
    }

    /** queryList under the name the pig search dialog calls. */
    public static final List toList(FieldRules query, Function0 modelFactory) {
        return queryList(query, modelFactory);
    }

    /**
     * Returns the first row as a new model, or null when the query yields no rows; rows after the
     * first are never read.
     */
    public static final Model queryFirst(QueryBuilder queryFirst, Function0 modelFactory) {
        Model model;
        QueryBuilder query;
        DatabaseSession openSession = DatabaseManager.openSession();
        if (JsonHelpers.isEmptyArray(queryFirst.getRequirements())) {
            query = new QueryBuilder(queryFirst, 1);
            query.selectColumns(((Model) modelFactory.invoke()).getTableName(), false, "*");
        } else {
            query = queryFirst;
        }
        Cursor tempCursor = query.queryAll(openSession);
        try {
            if (tempCursor.moveToFirst()) {
                Model instance = (Model) modelFactory.invoke();
                instance.loadFromCursor(tempCursor);
                model = instance;
            } else {
                model = null;
            }
            return model;
        } finally {
            tempCursor.close();
            openSession.release(false);
        }
    }
    /** Hands every pig of the query to callback, in the background (each pig a model of its own). */
    public static void runAsync(PigQuery2 pigs, Function1 callback) {
        // queryList runs on the executor thread and callback is invoked there, once per pig, only
        // after the whole list is loaded and the session released.
        app.ui4.BackgroundExecutors.INSTANCE.executor.execute(() -> {
            for (Object pig : queryList(pigs, app.model.Pig::new)) {
                callback.invoke(pig);
            }
        });
    }
}
