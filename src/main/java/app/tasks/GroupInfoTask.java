package app.tasks;

import android.database.Cursor;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.model.state.GroupInfoViewModel;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;

import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Background load of a group info: runs the pigs query with the pigGroupInfo_ aggregate columns
 * and hands the row to the view model, unless a newer load was started in the meantime.
 */
public final class GroupInfoTask implements Runnable {
    public final GroupInfoViewModel viewModel;
    public final int requestId;
    public final PigQuery2 query;
    public final boolean addGroupInfoColumns;

    public GroupInfoTask(GroupInfoViewModel viewModel, int requestId, PigQuery2 query, boolean addGroupInfoColumns) {
        this.viewModel = viewModel;
        this.requestId = requestId;
        this.query = query;
        this.addGroupInfoColumns = addGroupInfoColumns;
    }

    @Override
    public void run() {
        if (viewModel.requestCounter.get() != requestId) {
            return;
        }
        DatabaseSession session = DatabaseManager.openSession();
        try {
            QueryBuilder groupInfo = addGroupInfoColumns ? PigQueries.addGroupInfoColumns(query, null, null) : query;
            Cursor cursor = groupInfo.queryFirst(session);
            try {
                // A newer load supersedes this one; its row is not published.
                if (cursor.moveToFirst() && viewModel.requestCounter.get() == requestId) {
                    viewModel.applyCursor(cursor);
                }
            } finally {
                cursor.close();
            }
        } catch (RuntimeException e) {
            SentryLogcatAdapter.e("GroupInfoTask", "Could not load group info", e);
        } finally {
            session.release(false);
        }
    }
}
