package orm;

import app.db.DatabaseSession;

/**
 * A database session a screen loads its cursors under; cancelling it releases the session, so a
 * load still running when the screen pauses is cut off.
 */
public final class CancelToken {
    public final DatabaseSession session;

    public CancelToken(DatabaseSession session) {
        this.session = session;
    }

    public void cancel(boolean fromFinalizer) {
        session.release(fromFinalizer);
    }
}
