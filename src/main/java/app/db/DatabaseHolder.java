/*
 * Holds the single DatabaseManager, created when the enum is first used.
 */
package app.db;

public enum DatabaseHolder {
    INSTANCE;

    public final DatabaseManager manager;

    DatabaseHolder() {
        this.manager = new DatabaseManager();
    }
}
