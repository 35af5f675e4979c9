/*
 * Computes weaning summary figures for a pig query and publishes them with postValue, so
 * loadSummary can run off the main thread. It issues two queries on the given session: an
 * aggregate over sow card cycles (shortest and longest weaning duration, summed dropouts and
 * weaned counts) and a count of rows from a not-weaned pigs subquery joined to the query's pigs,
 * limited to farrowing pens. The session is released after both.
 */
package app.pigs;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import java.util.ArrayList;

public final class SowCardSummaryViewModel extends ViewModel
{
    public final MutableLiveData < Boolean > isLoading;
    public final MutableLiveData < Boolean > isValid;
    public final MutableLiveData < Throwable > pending;
    public final MutableLiveData<Integer> minWeaningDuration = new MutableLiveData<>();
    public final MutableLiveData<Integer> maxWeaningDuration = new MutableLiveData<>();
    public final MutableLiveData<Integer> weanedCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> unweanedDropoutCount = new MutableLiveData<>();
    public final MutableLiveData < Integer > remainingPigletCount = new MutableLiveData < > ();
    public final MutableLiveData < Integer > unusedCount = new MutableLiveData < > ();
    /**
     * The names the weaning summary cards read: the shortest and longest weaning duration, and the dropouts before
     * weaning against the weaned piglets. labelText is the text shown above the sows' total; nothing here sets it yet.
     */
    public final MutableLiveData<Integer> rangeStart = minWeaningDuration;
    public final MutableLiveData<Integer> rangeEnd = maxWeaningDuration;
    public final MutableLiveData<Integer> percentValue = unweanedDropoutCount;
    public final MutableLiveData<Integer> percentBase = weanedCount;
    public final MutableLiveData<CharSequence> labelText = new MutableLiveData<>();
    
    // -- Constructors --------------------------------------------------------
    
    public SowCardSummaryViewModel() {
        isLoading = new MutableLiveData < > (false);
        isValid = new MutableLiveData < > (false);
        pending = new MutableLiveData < > ();
    }
    
    // -- Public methods ------------------------------------------------------
    
    public final void loadSummary(final DatabaseSession db, final PigQuery2 query)
    {
        final FieldRules baseQuery = query;
        FieldRules cycleQuery;
        // A query that already joins sowCardCycles is used as is, with no weanedOn range added.
        if (query.hasJoin("sowCardCycles"))
        {
            cycleQuery = query;
        }
        else
        {
            final SqlFilter join = androidx.lifecycle.e0_2.j("sowCardCycles", "pigId", "pigs", "_id");
            // Without that join, only cycles whose weanedOn lies between a date derived from the
            // start of today and the start of today are summed.
            final SqlFilter weanedOn = new SqlFilter("sowCardCycles", "weanedOn");
            weanedOn.betweenDates(JsonHelpers.addToDate(JsonHelpers.startOfToday(), 5, -7), JsonHelpers.startOfToday());
            cycleQuery = query.innerJoinWhere("sowCardCycles", join, weanedOn);
        }
        // The cursor is read back by index 0 to 3, so this order must match the reads below.
        final String[] array2 = { "MIN(weaningDuration)", "MAX(weaningDuration)", "SUM(unweanedDropoutCount)", "SUM(weanedCount)" };
        final Cursor queryAll = ((QueryBuilder) cycleQuery).addTableColumns(null, false, array2).queryAll(db);
        // SQL MIN, MAX and SUM return NULL when no row matches, so the cursor values read below
        // can be NULL for a selection without cycles.
        queryAll.moveToNext();
        minWeaningDuration.postValue(JsonHelpers.getIntegerFromCursor(queryAll, 0));
        maxWeaningDuration.postValue(JsonHelpers.getIntegerFromCursor(queryAll, 1));
        unweanedDropoutCount.postValue(JsonHelpers.getIntegerFromCursor(queryAll, 2));
        weanedCount.postValue(JsonHelpers.getIntegerFromCursor(queryAll, 3));
        queryAll.close();
        // The pens join is added only when missing, since the pen type filter below refers to the
        // pens table.
        final FieldRules penQuery = !query.hasJoin("pens")
                ? query.innerJoinEq("pens", "_id", "pigs", "penId")
                : baseQuery;
        final PigQuery2 notWeaned = DatabaseTables.PIGS.whereNotWeaned();
        final SqlFilter[] joinFilters = { androidx.lifecycle.e0_2.j("pigs", "penId", "remainingSucklingPiglets", "penId") };
        // The not-weaned pigs subquery is joined under the alias remainingSucklingPiglets, which
        // the count below reads.
        final FieldRules innerJoinSubqueryWhere = ((QueryBuilder) penQuery).innerJoinSubqueryWhere(notWeaned, "remainingSucklingPiglets", joinFilters);
        final SqlFilter[] penFilters = { androidx.lifecycle.e0_2.i("pens", "type", "farrowing") };
        // Add the pen type condition to the where clause of the joined query
        final QueryBuilder builder = (QueryBuilder) innerJoinSubqueryWhere;
        final ArrayList whereArgs = (ArrayList) builder.whereArgs;
        QueryBuilder.appendFilters(builder.whereClause, whereArgs, penFilters, true);
        final int count = builder.copy().countOfColumn("remainingSucklingPiglets", "_id");
        remainingPigletCount.postValue(count);
        // Reached only after both queries; an exception in either skips both the cursor close and
        // this release.
        db.release(false);
    }
}
