package eu.renrinex.android.data;

import app.db.ModelFinder;
import app.pig2.DatabaseTables;

/**
 * The tables the weighing summary reads, by the names it uses (DatabaseTables).
 */
public final class DataAccess {
    public static final ModelFinder pens = DatabaseTables.PENS;
    public static final ModelFinder pigs = DatabaseTables.PIGS;

    private DataAccess() {
    }
}
