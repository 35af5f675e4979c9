/*
 * Adds pigs to a persisted pig group on a background thread while the group screen shows a
 * progress bar. taskType decides how ids are read: as pen ids, as pig group ids, or as pig ids.
 * Each branch builds a pig query and hands it, with this task, to AppHelper.addPigsToGroup; types
 * 0 and 1 do so only for non-empty ids. Progress is published as added/total pairs, throttled, and
 * a TRUE result refreshes the selection after the bar is hidden. Activity and context are held
 * weakly, and each UI step checks that the activity is still there and not finishing.
 */
package app.ui4;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.e0_2;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.model.PigGroup;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import android.os.AsyncTask;

import eu.renrinex.android.PigGroupActivity;
import eu.renrinex.android.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PigGroupLoadTask extends AsyncTask {
    /**
     * 0 reads ids as pen ids, 1 as pig group ids, and any other value as pig ids.
     */
    public final int taskType;

    public final PigGroup pigGroup;
    public final long[] ids;
    /**
     * Weak references, so a running task does not keep the activity or its context alive; both may
     * be null by the time they are read.
     */
    public final WeakReference contextRef;
    public final WeakReference activityRef;
    /**
     * elapsedRealtime of the last published update; it starts at 0, so the first call publishes at
     * once.
     */
    public long lastPublishTime;
    /** The failure of a run whose context was gone; the task returns instead of throwing. */
    public Exception error;

    public PigGroupLoadTask(PigGroupActivity activity, PigGroup group, long[] ids, int taskType) {
        this.taskType = taskType;
        // Checked before any reference is taken, so an unsaved group fails at construction and not
        // later in the background.
        if (group.isNew()) {
            throw new IllegalArgumentException("Pig group must be persisted first.");
        }
        this.activityRef = new WeakReference(activity);
        this.contextRef = new WeakReference(activity.getApplicationContext());
        this.pigGroup = group;
        this.ids = ids;
    }

    // Publishes progress at most once every 250 ms
    public final void publishThrottledProgress(int added, int total) {
        // The difference must be strictly greater than 250: with the last publish at 1000 ms, a
        // call at 1250 is dropped and one at 1251 publishes. Dropped updates are not queued, so
        // the bar can lag the real count until the task ends.
        if ((SystemClock.elapsedRealtime() - this.lastPublishTime) > 250L) {
            this.publishProgress(new Object[]{added, total});
            this.lastPublishTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Returns the Boolean from the add; types 0 and 1 return FALSE without any query when
     * JsonHelpers.isEmptyLongs reports ids empty, and every type returns null with error set when
     * the context has been collected.
     */
    @Override
    public final Object doInBackground(Object[] objs) {
        PigGroup pigGroup = this.pigGroup;
        long[] ids = this.ids;
        Boolean result = null;
        final Reference contextRef = this.contextRef;
        boolean added = false;
        Context context;
        switch (taskType) {
            case 0:
                context = (Context)contextRef.get();
                if (context == null) {
                    error = new NullPointerException("Context is gone");
                }
                if (context != null) {
                    if (!JsonHelpers.isEmptyLongs(ids)) {
                        // Narrows PIGS with whereDied and whereNotRemoved, takes copy(), and
                        // appends the filter that e0_2.k builds over pigs.penId and ids to that
                        // query's where clause.
                        QueryBuilder queryBuilder2 = DatabaseTables.PIGS.whereDied().whereNotRemoved().copy();
                        SqlFilter[] array = {e0_2.k("pigs", "penId", ids)};
                        ArrayList whereArgs = (ArrayList)queryBuilder2.whereArgs;
                        QueryBuilder.appendFilters(queryBuilder2.whereClause, whereArgs, array, true);
                        FieldRules pigQuery = ModelFinder.forModels(queryBuilder2, "pigs");
                        added = AppHelper.addPigsToGroup(context, pigGroup, new PigQuery2(pigQuery, 0), this);
                    }
                    result = added;
                }
                return result;
            case 1:
                context = (Context)contextRef.get();
                if (context == null) {
                    error = new NullPointerException("Context is gone");
                }
                if (context != null) {
                    if (!JsonHelpers.isEmptyLongs(ids)) {
                        // As in type 0, but pigs are inner-joined to PigGroupPigs on pigId =
                        // pigs._id, and the filter goes on PigGroupPigs.groupId.
                        FieldRules joined = DatabaseTables.PIGS.whereDied().whereNotRemoved().copy().innerJoinEq("PigGroupPigs", "pigId", "pigs", "_id");
                        SqlFilter[] array = {e0_2.k("PigGroupPigs", "groupId", ids)};
                        QueryBuilder queryBuilder2 = (QueryBuilder)joined;
                        ArrayList whereArgs = (ArrayList)queryBuilder2.whereArgs;
                        QueryBuilder.appendFilters(queryBuilder2.whereClause, whereArgs, array, true);
                        FieldRules pigQuery = ModelFinder.forModels(queryBuilder2, "pigs");
                        added = AppHelper.addPigsToGroup(context, pigGroup, new PigQuery2(pigQuery, 0), this);
                    }
                    result = added;
                }
                return result;

            default:
                context = (Context)contextRef.get();
                if (context == null) {
                    error = new NullPointerException("Context is gone");
                } else {
                    // Unlike types 0 and 1, this branch applies no whereDied or whereNotRemoved
                    // narrowing and no empty check; ids go straight into an _id filter passed to
                    // having.
                    QueryBuilder pigs = DatabaseTables.PIGS;
                    SqlFilter idFilter = new SqlFilter("pigs", "_id");
                    idFilter.inValues(ids);
                    FieldRules pigQuery = ModelFinder.forModels(pigs.having(new SqlFilter[]{idFilter}), "pigs");
                    result = AppHelper.addPigsToGroup(context, pigGroup, new PigQuery2(pigQuery, 0), this);
                }
                return result;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Both progress views are hidden (8 is View.GONE) whenever the activity is still usable,
        // whatever the result.
        PigGroupActivity activity = (PigGroupActivity) activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            View findViewById = activity.findViewById(R.id.progress_pig_group);
            ((ProgressBar)activity.findViewById(R.id.progress_pig_group_progress)).setVisibility(8);
            findViewById.setVisibility(8);
        }

        // Only a TRUE result refreshes; FALSE, or the null from a lost context, leaves the
        // selection as it is.
        if (JsonHelpers.equalsNullSafe(result, Boolean.TRUE) && activity != null && !activity.isFinishing()) {
            activity.refreshSelection(true);
        }

    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        PigGroupActivity activity = (PigGroupActivity) activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            View findViewById = activity.findViewById(R.id.progress_pig_group);
            ProgressBar progress = (ProgressBar) activity.findViewById(R.id.progress_pig_group_progress);
            // Reset to 0 before being shown, so a new run does not start from the previous run's
            // value.
            progress.setProgress(0);
            progress.setVisibility(View.VISIBLE);
            findViewById.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
        PigGroupActivity pigGroupActivity = (PigGroupActivity) this.activityRef.get();
        if (pigGroupActivity != null && !pigGroupActivity.isFinishing()) {
            // The selection is refreshed on every update; the bar changes only when both values
            // are Integers, so {12, 40} sets max 40 and progress 12.
            pigGroupActivity.refreshSelection(true);
            ProgressBar progressBar = (ProgressBar) pigGroupActivity.findViewById(R.id.progress_pig_group_progress);
            if (values[0] instanceof Integer) {
                Object total = values[1];
                if (total instanceof Integer) {
                    progressBar.setMax((Integer) total);
                    progressBar.setProgress(((Integer) values[0]).intValue());
                }
            }
        }

    }
}
