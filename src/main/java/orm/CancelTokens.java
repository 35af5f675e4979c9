package orm;

import app.db.DatabaseManager;

/**
 * Creates the cancel tokens of the screens' loads.
 */
public final class CancelTokens {

    private CancelTokens() {
    }

    /** A token on a newly opened database session. */
    public static CancelToken create() {
        return new CancelToken(DatabaseManager.openSession());
    }
}
