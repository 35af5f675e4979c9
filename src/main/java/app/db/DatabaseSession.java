/*
 * Wraps one SQLiteDatabase handed out by a DatabaseManager and gives it back when released. A
 * release can come from close, the finalizer or the alias methods. It either lowers the manager's
 * shared reference count under DatabaseManager.LOCK and closes the shared database once the count
 * drops below one, or it closes a database that is not the shared one. The stack trace captured at
 * construction is reported only when the finalizer performs the release, which points at the place
 * where an unclosed session was opened.
 */
package app.db;

import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;

import app.exception.ParcelException;
import app.farm.util.JsonHelpers;

public final class DatabaseSession implements AutoCloseable {
    public final DatabaseManager pool;
    public final SQLiteDatabase sqliteDatabase;
    public boolean closed;

    public final ParcelException openTrace;

    public DatabaseSession(DatabaseManager pool, SQLiteDatabase sqliteDatabase) {
        this.closed = false;
        this.pool = pool;
        this.sqliteDatabase = sqliteDatabase;
        // The trace is built here so that it records the opening call site; it is never thrown and
        // is only reported by release(true).
        this.openTrace = new ParcelException("Application did not close the Session that was opened here");
        this.openTrace.fillInStackTrace();
    }

    public final void release(boolean fromFinalizer) {
        // Returning early makes release idempotent, so a close followed by finalization never
        // lowers refCount twice.
        if (this.closed) {
            return;
        }
        DatabaseManager pool = this.pool;
        synchronized (DatabaseManager.LOCK) {
            SQLiteClosable internal = pool.database;
            if (internal != null && this.getDatabase() == internal) {
                pool.refCount--;
                if (pool.refCount < 1) {
                    internal.close();
                    pool.database = null;
                }
            } else {
                this.getDatabase().close();
            }
        }
        // This flag is set only after the lock block, because getDatabase inside that block would
        // throw once closed is true.
        this.closed = true;

        if (fromFinalizer) {
            JsonHelpers.reportException(this.openTrace, true);
        }
    }

    @Override
    public final void close() {
        this.release(false);
    }

    public final SQLiteDatabase getDatabase() {
        if (this.closed) {
            throw new IllegalStateException("This reference is already released.");
        }
        return this.sqliteDatabase;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        this.release(true);
    }

    public final void endTransaction() {
        this.getDatabase().endTransaction();
    }

    /** The names some callers use for release. */
    public final void end(boolean fromFinalizer) {
        release(fromFinalizer);
    }

    public final void finish(boolean fromFinalizer) {
        release(fromFinalizer);
    }

    /** release under the name the pig passport screen calls. */
    public final void close(boolean fromFinalizer) {
        release(fromFinalizer);
    }
}
