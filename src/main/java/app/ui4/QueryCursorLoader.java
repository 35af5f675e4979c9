/*
 * Loads a database cursor in the background for a frozen query, running it inside a database
 * session held from start to stop. onStartLoading opens a session if none is usable and forces a
 * load. loadInBackground runs the query in full or with an offset-based limit and returns the
 * cursor only while a load is still requested and the session is open. onStopLoading releases the
 * session. deliverResult keeps only the latest cursor, closing the one it replaces.
 */
package app.ui4;

import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import android.content.Context;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;

public final class QueryCursorLoader extends AsyncTaskLoader {

    /**
     * Opened on start when null or closed, then released and set to null on stop; the query runs
     * in this session.
     */
    public DatabaseSession cancellationSignal;

    public Cursor cursor;
    /**
     * Set on start and cleared on stop or once a load result is taken. A cursor produced while it
     * is false is closed instead of returned.
     */
    public boolean loadRequested;
    /**
     * Null runs the full query; otherwise the query is limited using this value.
     */
    public Integer offset;
    public final QueryBuilder query;

    public QueryCursorLoader(Context activity, FieldRules query) {
        super(activity);
        // A null query makes every load return null.
        this.query = query == null ? null : ((QueryBuilder) query).freeze();
    }

    @Override // androidx.loader.content.Loader
    public final void deliverResult(Object cursor) {
        Cursor cursor2 = (Cursor) cursor;
        Cursor cursor3 = this.cursor;
        this.cursor = cursor2;
        // A cursor that arrives after reset, abandon or stop is closed at once. The previous
        // cursor is closed only when it differs from the new one and is still open, so
        // redelivering the same cursor keeps it alive.
        if (!isReset() && !isAbandoned() && isStarted()) {
            super.deliverResult(cursor2);
        } else if (cursor2 != null) {
            cursor2.close();
        }
        if (cursor3 != null && cursor3 != cursor2 && !cursor3.isClosed()) {
            cursor3.close();
        }
    }

    @Override // androidx.loader.content.AsyncTaskLoader
    public final void onCanceled(Object obj) {
        Cursor cursor = (Cursor) obj;
        // A cancelled load's cursor is never delivered, so it is closed here.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override // androidx.loader.content.Loader
    public final void onStartLoading() {
        synchronized (this) {
            this.loadRequested = true;
            DatabaseSession databaseSession = this.cancellationSignal;
            if (databaseSession == null || databaseSession.closed) {
                this.cancellationSignal = DatabaseManager.openSession();
            }
        }
        // Called outside the lock, after the session is known to be open.
        forceLoad();
    }

    @Override // androidx.loader.content.Loader
    public final void onStopLoading() {
        synchronized (this) {
            this.loadRequested = false;
            if (this.cancellationSignal != null) {
                this.cancellationSignal.release(false);
                this.cancellationSignal = null;
            }
        }
    }

    @Override // androidx.loader.content.Loader
    public final void onReset() {
        // The delivered cursor is closed on reset, not on stop: a restart stops the loader whose cursor its list still
        // shows until the new load replaces it.
        synchronized (this) {
            Cursor cursor = this.cursor;
            if (cursor != null) {
                cursor.close();
                this.cursor = null;
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Last-chance cleanup: errors from release and close are swallowed so super.finalize is
        // still reached.
        if (this.cancellationSignal != null) {
            try {
                this.cancellationSignal.release(false);
            } catch (RuntimeException unused) {
            }
        }
        if (this.cursor != null) {
            try {
                this.cursor.close();
            } catch (RuntimeException unused2) {
            }
        }
        super.finalize();
    }

    @Override // androidx.loader.content.AsyncTaskLoader
    public final Object loadInBackground() {
        QueryBuilder queryBuilder = this.query;
        // Query and session are read before the lock. A null query, or a session that is missing
        // or closed, returns null without querying.
        DatabaseSession databaseSession = this.cancellationSignal;
        synchronized (this) {
            if (queryBuilder != null) {
                if (databaseSession != null && !databaseSession.closed) {
                    Integer num = this.offset;
                    Cursor cursorQueryAll = num == null ? queryBuilder.queryAll(databaseSession) : queryBuilder.queryLimited("First", databaseSession, num);
                    // If loading is no longer requested or the session has closed, the fresh
                    // cursor is closed and null is returned.
                    if (this.loadRequested && !databaseSession.closed) {
                        try {
                            try {
                                // getCount makes the cursor run its query now, on the background
                                // thread. An IllegalStateException closes the cursor, is reported,
                                // and yields null.
                                cursorQueryAll.getCount();
                                return cursorQueryAll;
                            } finally {
                                // Cleared whether getCount succeeds or throws, so one start yields
                                // at most one returned cursor.
                                this.loadRequested = false;
                            }
                        } catch (IllegalStateException e) {
                            cursorQueryAll.close();
                            JsonHelpers.reportException(e, true);
                            return null;
                        }
                    }
                    cursorQueryAll.close();
                    return null;
                }
            }
            return null;
        }
    }
}
