package app.db;

import android.database.Cursor;

import orm.CancelToken;

/**
 * A select over joined tables whose cursor a screen loads under a cancel token, e.g. the weighings
 * of a pig set (app.pig2.PigWeighings).
 */
public final class Query extends QueryBuilder {

    public Query(FieldRules parent) {
        super(parent, 1);
    }

    /**
     * Adds columns of a joined table to the selection; escaped names them table_column (e.g.
     * birthWeight_weight), so columns of several tables can be read apart.
     */
    public Query join(String table, boolean escaped, String... columns) {
        appendTableColumns(table, escaped, columns);
        return this;
    }

    /** All rows, read in the token's session. */
    public Cursor cursor(CancelToken token) {
        return cursor(token.session);
    }
}
