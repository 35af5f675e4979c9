/*
 * Static helpers build locale-ranked translation queries and picklist summary counts. The counts
 * can be read directly into a CountsMap, attached per pen to a pen query, or used to order rows.
 * Translation helpers order rows with a CASE that ranks the full locale tag first, then the bare
 * language, then English. Subqueries built from them take only the first-ranked row, so each
 * record gets one translation. loadPicklistSummary opens its own database session and closes it
 * and its cursor on both the normal and the failing path.
 */
package app.pig2;

import app.collections.CountsMap;
import app.databinding.adapters.ViewUtils;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.io.CloseableKt;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;

import android.database.Cursor;

import androidx.lifecycle.e0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public final class QueryHelpers {
    public static PigQuery picklistSummaryQuery(long picklistId) {
        FieldRules pigsQuery = DatabaseTables.PIGS.withTreatedAffliction().baseQuery();
        SqlFilter pigJoin = e0_2.j("picklistPigs", "pigId", "pigs", "_id");
        SqlFilter sqlFilter = new SqlFilter("picklistPigs", "picklistId");
        sqlFilter.equalToValue(picklistId);
        // Each SUM adds up a boolean test, which SQLite evaluates to 1 or 0, so it counts matching
        // picklist rows. IFNULL turns the null SUM over no rows into 0. For example, statuses
        // selected, forced, null with priority 0 and null with priority 2 give counts of 1, 1, 0,
        // 1 and 2.
        return new PigQuery(ModelFinder.ensureTable(new PigQuery(ModelFinder.ensureTable(((QueryBuilder) pigsQuery).innerJoinWhere("picklistPigs", pigJoin, sqlFilter), "picklistPigs"), 3).selectColumns(null, false, "IFNULL(SUM(picklistPigs._id IS NOT NULL AND picklistPigs.status = 'selected'), 0) AS picklistSummary__selectedCount", "IFNULL(SUM(picklistPigs._id IS NOT NULL AND picklistPigs.status = 'forced'), 0) AS picklistSummary__forcedCount", "IFNULL(SUM(picklistPigs._id IS NOT NULL AND picklistPigs.status='rejected'), 0) AS picklistSummary__rejectedCount", "IFNULL(SUM(picklistPigs._id IS NOT NULL AND picklistPigs.status IS NULL AND picklistPigs.priority=0), 0) AS picklistSummary__remainingMustGoCount", "IFNULL(SUM(picklistPigs._id IS NOT NULL AND picklistPigs.status IS NULL), 0) AS picklistSummary__remainingEligibleCount"), "picklistPigs"), 3);
    }

    public static FieldRules localizedTranslationsQuery(String table) {
        // The device's default locale is read on every call, so a locale change applies to the
        // next query built.
        Locale locale = Locale.getDefault();
        QueryBuilder queryBuilder = new QueryBuilder();
        queryBuilder.setTable(table);
        return orderByLocale(queryBuilder, table, locale);
    }

    public static CountsMap loadPicklistSummary(long picklistId) throws IOException {
        DatabaseSession session = DatabaseManager.openSession();
        CountsMap summary;
        try {
            Cursor cursor = picklistSummaryQuery(picklistId).query(session);
            try {
                // The counts are read from the first row only, by column name.
                // getColumnIndexOrThrow throws if a count column is missing.
                cursor.moveToFirst();
                CountsMap counts = new CountsMap();
                String[] strArr = {"picklistSummary__selectedCount", "picklistSummary__forcedCount", "picklistSummary__rejectedCount", "picklistSummary__remainingMustGoCount", "picklistSummary__remainingEligibleCount"};
                for (int i = 0; i < 5; i++) {
                    String column = strArr[i];
                    counts.put(column, cursor.getInt(cursor.getColumnIndexOrThrow(column)));
                }
                summary = counts.build();
            } catch (Throwable th) {
                // On failure the cursor is closed with the error passed along, and the error is
                // rethrown. On success it is closed right after this block.
                CloseableKt.closeFinally(cursor, th);
                throw th;
            }
            cursor.close();
        } catch (Throwable th) {
            AutoCloseableKt.closeFinally(session, th);
            throw th;
        }
        // Passing null closes the session on the normal path, after the cursor is already closed.
        AutoCloseableKt.closeFinally(session, null);
        return summary;
    }

    public static PenQuery penSummaryQuery(PenQuery penQuery, long picklistId, boolean requireSummary) {
        // Selecting pigs.penId and grouping by it turns the one picklist-wide set of counts into
        // one set per pen.
        QueryBuilder summaryQuery = picklistSummaryQuery(picklistId).selectColumns("pigs", false, new String[]{"penId"});
        summaryQuery.addGroupBy("pigs", "penId");
        // With true, the summary is left-joined, so pens with no pigs on the picklist stay and
        // their summary columns are null. With false, the inner join keeps only pens that have
        // such pigs.
        if (requireSummary) {
            return new PenQuery(ModelFinder.ensureTable(penQuery.addLeftJoinSubqueryEq(summaryQuery, "picklistSummary", "penId", "pens", "_id"), "pens"), 0);
        }
        return new PenQuery(ModelFinder.ensureTable(penQuery.innerJoinSubquery(summaryQuery, "picklistSummary", "penId", "pens", "_id"), "pens"), 0);
    }

    public static FieldRules joinObservationTranslations(FieldRules queryable) {
        QueryBuilder queryBuilder = (QueryBuilder) localizedTranslationsQuery("defaultTranslations");
        // The table becomes observationTranslations under the alias defaultTranslations, so the
        // locale CASE built for defaultTranslations names a real table. The correlated filter then
        // ranks only translations of the same observation.
        queryBuilder.setTable("observationTranslations defaultTranslations");
        queryBuilder.appendTableColumns("defaultTranslations", false, "_id");
        SqlFilter observationJoin = e0_2.j("defaultTranslations", "observationId", "observationTranslations", "observationId");
        SqlFilter[] sqlFilterArr = {observationJoin};
        ArrayList arrayList = (ArrayList) queryBuilder.whereArgs;
        QueryBuilder.appendFilters(queryBuilder.whereClause, arrayList, sqlFilterArr, true);
        QueryBuilder queryBuilder2 = new QueryBuilder("observationTranslations", false, new String[]{"observationId", "name", "description", "keywords"});
        SqlFilter sqlFilter = new SqlFilter("observationTranslations", "_id");
        // Per observation, only the translation whose _id equals the first-ranked id is kept, so
        // each observation joins at most one translation row.
        sqlFilter.equalTo("(" + queryBuilder.toSql(false) + " LIMIT 1)");
        SqlFilter[] sqlFilterArr2 = {sqlFilter};
        ArrayList arrayList2 = (ArrayList) queryBuilder2.whereArgs;
        QueryBuilder.appendFilters(queryBuilder2.whereClause, arrayList2, sqlFilterArr2, true);
        // The caller's query must already join observations, because the join matches on
        // observations._id.
        return ((QueryBuilder) queryable).addLeftJoinSubqueryEq(queryBuilder2, "defaultObservationTranslations", "observationId", "observations", "_id");
    }

    public static FieldRules orderByEligibleRatio(FieldRules fieldRules) {
        // The *1.0 makes the division real instead of integer. For example, a total of 10 with 2
        // selected, 1 forced and 1 rejected gives a divisor of 6, and 3 remaining eligible gives
        // 0.5. MAX(...,1) keeps the divisor at least 1 when every pig is decided. Ties are then
        // ordered by the remaining eligible count.
        return ((QueryBuilder) fieldRules).orderBy(null, "picklistSummary__remainingEligibleCount*1.0/MAX(pigGroupInfo_totalCount - picklistSummary__selectedCount - picklistSummary__forcedCount - picklistSummary__rejectedCount, 1)", 2, false).orderBy(null, "picklistSummary__remainingEligibleCount", 2, false);
    }

    public static FieldRules orderByLocale(QueryBuilder queryBuilder, String table, Locale locale) {
        String localeTag = ViewUtils.concat(locale.getLanguage(), "-", locale.getCountry());
        String language = locale.getLanguage();
        // Rows whose locale equals the full tag rank 0 and rows with the bare language rank 1.
        // Other rows fall to ELSE and sort by their locale value.
        String orderCase = "CASE WHEN " + table + ".locale='" + localeTag + "' THEN 0 WHEN " + table + ".locale='" + language + "' THEN 1";
        // For English, en rows already rank 1 through the language test, so the rank-2 branch is
        // added only for other languages.
        if (!JsonHelpers.equalsNullSafe(language, "en")) {
            orderCase = ViewUtils.append(orderCase, " WHEN locale='en' THEN 2");
        }
        return queryBuilder.orderBy(null, orderCase + " ELSE " + table + ".locale END", 1, false);
    }

    public static final Model localizedOrder(ModelFinder modelFinder, Locale locale) {
        // The finder's rows are ordered by locale, with getKey() as the table qualifier, and the
        // first one, the best match, is returned.
        return modelFinder.findFirst(orderByLocale(modelFinder, modelFinder.getKey(), locale));
    }

    public static final FieldRules translatedQuery(String table, String column) {
        FieldRules localizedTranslationsQuery = localizedTranslationsQuery(table);
        String[] columns = {column};
        QueryBuilder queryBuilder = (QueryBuilder) localizedTranslationsQuery;
        // The requested column of the table is added to the select list of the locale-ranked
        // query.
        queryBuilder.appendTableColumns(table, true, columns);
        return queryBuilder;
    }

    /** The name the feed queries use for translatedQuery. */
    public static final FieldRules translationQuery(String table, String column) {
        return translatedQuery(table, column);
    }

    /** The name the survey choice search uses for translatedQuery. */
    public static final FieldRules selectColumn(String table, String column) {
        return translatedQuery(table, column);
    }

    /** The translation best matching the locale (see localizedOrder). */
    public static final Model findLocalized(ModelFinder modelFinder, Locale locale) {
        return localizedOrder(modelFinder, locale);
    }
}
