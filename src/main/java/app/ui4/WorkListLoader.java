/*
 * Loads the work list overview off the main thread. For each ActionType it counts matching pigs
 * and finds the earliest planned time, limited to one pig or one pen when the loader was built
 * with one. It packs the results, the pen-count flag and the pig conflict count into a
 * PigGroupSet. The per-type counts are computed only when there is more than one pen; otherwise
 * the set gets null slots. Unfiltered loads also store their result in
 * PenReminderKind.cachedGroupSet.
 */
package app.ui4;

import app.bindings.WorkItemFactory;

import app.core.UserSession;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.db.WorkingCycle;

import app.farm.util.JsonHelpers;

import app.livestock.ActionType;
import app.livestock.PlannedInfo;
import app.livestock.WorkItem;

import androidx.loader.content.AsyncTaskLoader;

import app.model.CustomerLocation;
import app.model.Pen;
import app.model.Pig;

import app.pig2.DatabaseTables;

import android.content.Context;
import android.database.Cursor;

import eu.renrinex.android.WorkListOverviewActivity;

public final class WorkListLoader extends AsyncTaskLoader {
    /**
     * At most one of pen and pig is set; each constructor fixes which, and the Context constructor
     * leaves both null for an unfiltered load.
     */
    public final Pen pen;
    public final Pig pig;
    /** The loader's context, which Loader keeps for the whole load. */
    public final Context context = getContext();

    public WorkListLoader(WorkListOverviewActivity activity, Pen pen) {
        super(activity);
        this.pen = pen;
        this.pig = null;
    }

    public WorkListLoader(WorkListOverviewActivity activity, Pig pig) {
        super(activity);
        this.pen = null;
        this.pig = pig;
    }

    public WorkListLoader(Context context) {
        super(context);
        this.pen = null;
        this.pig = null;
    }

    @Override
    public final void onStartLoading() {
        // Queries again every time loading starts; no earlier result is delivered in place of a
        // new query.
        forceLoad();
    }

    @Override
    public final Object loadInBackground() {
        GroupSlot[] groupSlots = null;
        DatabaseSession session;
        try {
            // If no database session can be opened, the load returns null instead of a
            // PigGroupSet.
            session = DatabaseManager.openSession();
        } catch (IllegalStateException e) {
            return null;
        }
        boolean bool;
        // bool is true only with two or more pens; with zero or one pen the per-type counting is
        // skipped and groupSlots stays null.
        if (DatabaseTables.PENS.count(null) > 1) {
            bool = true;
        } else {
            bool = false;
        }
        int i = DatabaseTables.PIG_CONFLICTS.count(null);
        Model pen = this.pen;
        Model pig = this.pig;
        if (bool) {
            Context context = this.context;
            CustomerConfigCache settings = new CustomerConfigCache(context);
            UserSession sessionHolder = PenReminderKind.session;
            CustomerLocation current = sessionHolder.getCurrentLocation(context);
            WorkingCycle workingCycle;
            if (current == null) {
                workingCycle = null;
            } else {
                workingCycle = current.getWorkingCycle();
            }
            // cycleId is the working cycle's value at the current location, or null when there is
            // no location or cycle; every slot passes it to acceptsParity.
            Integer cycleId = workingCycle == null ? null : Integer.valueOf(workingCycle.getValue());
            CustomerLocation location = sessionHolder.getCurrentLocation(context);
            ActionType[] types = ActionType.values();
            int length = types.length;
            WorkItem[] array = new WorkItem[length];
            // One WorkItem per ActionType in enum order, so groupSlots[j] lines up with types[j].
            for (int j = 0; j < length; j++) {
                array[j] = WorkItemFactory.create(types[j], settings, location);
            }
            groupSlots = new GroupSlot[length];
            DatabaseSession countSession = DatabaseManager.openSession();
            for (int j = 0; j < length; j++) {
                WorkItem workItem = array[j];
                boolean enabled = workItem.isAvailable(context);
                PlannedInfo planned;
                int pigCount;
                if (enabled) {
                    QueryBuilder queryBuilder = workItem.baseQuery();
                    // A pig filter takes precedence over a pen filter. With neither, the count
                    // covers every pig the item's base query matches. The filter is applied
                    // through HAVING.
                    if (pig != null) {
                        SqlFilter filter = new SqlFilter("pigs", "_id");
                        filter.equalToValue(pig.getId());
                        queryBuilder = queryBuilder.having(new SqlFilter[]{filter});
                    } else if (pen != null) {
                        SqlFilter filter = new SqlFilter("pigs", "penId");
                        filter.equalToValue(pen.getId());
                        queryBuilder = queryBuilder.having(new SqlFilter[]{filter});
                    }
                    // The single row holds COUNT(*) in column 0 and the earliest planned time as
                    // PlannedAt, which parseRow reads; the slot is overdue only when the parsed
                    // info says so.
                    Cursor cursor = queryBuilder.setColumns(new String[]{"COUNT(*)", "MIN(" + workItem.plannedAtExpr() + ") PlannedAt"}).queryFirst(countSession);
                    if (cursor.moveToFirst()) {
                        pigCount = cursor.getInt(0);
                        planned = workItem.parseRow(cursor);
                    } else {
                        // An aggregate query is expected to return a row; if it doesn't, the case
                        // is reported and the slot gets count 0 and no overdue flag.
                        Throwable exception = new IllegalStateException("WorkList count cursor did not contain a row").fillInStackTrace();
                        JsonHelpers.reportException(exception, true);
                        planned = null;
                        pigCount = 0;
                    }
                    cursor.close();
                } else {
                    // Unavailable items get count 0 and no overdue flag without running a query.
                    planned = null;
                    pigCount = 0;
                }
                groupSlots[j] = new GroupSlot(workItem.worklistType(), enabled, workItem.acceptsParity(cycleId), pigCount, planned != null && planned.overdue);
            }
            // The counting session is released once, after all types; the outer session is
            // released just before returning.
            countSession.release(false);
        }
        PigGroupSet densityGroup = new PigGroupSet(bool, i, groupSlots);
        // Only the unfiltered loader updates the shared cache, so a pig or pen view never replaces
        // the farm-wide figures.
        if ((this.pig == null) && (this.pen == null)) {
            PenReminderKind.cachedGroupSet = densityGroup;
        }
        session.release(false);
        return densityGroup;
    }
}
