/*
 * A query builder that turns its results into models. A subclass supplies newModel, which gives
 * both the table and the instance each row is loaded into. Conditions are added with the inherited
 * where. findFirst runs a query and maps its first row, filling in the table and a column list
 * when the query lacks them. The static helpers all forward to ensureTable, which binds a query to
 * a table or checks that it already targets that table.
 */
package app.db;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import android.database.Cursor;

public abstract class ModelFinder extends QueryBuilder {

    public ModelFinder(FieldRules requirements) {
        super(requirements, 0);
    }

    /**
     * Returns the query unchanged when its table is requiredTable or it already joins that table,
     * and sets the table through from when none is set. Any other table throws
     * IllegalArgumentException.
     */
    public static FieldRules ensureTable(FieldRules cursor, String requiredTable) {
        String table = cursor.getKey();
        if (table == null) {
            return cursor.from(requiredTable);
        }
        if (!JsonHelpers.equalsNullSafe(table, requiredTable) && !((QueryBuilder) cursor).hasJoin(requiredTable)) {
            throw new IllegalArgumentException("Invalid table '" + table + "'");
        }
        return cursor;
    }

    public abstract Model newModel();

    /**
     * The condition is qualified with the table name, as in items._id=?, so it stays unambiguous
     * when joined tables also have _id. Returns null when no row matches.
     */
    public final Model findById(long id) {
        String tableName = getKey();
        if (StringUtils.isEmpty(tableName)) {
            tableName = newModel().getTableName();
        }
        return findFirst(where(tableName + "._id=?", new Object[]{id}));
    }

    /** A query for the row with the id, qualified like findById. */
    public final QueryBuilder byId(Long id) {
        return where(getKey() + "._id=?", new Object[]{id});
    }

    /** byId under the name the weighing summary calls. */
    public final QueryBuilder whereId(Long id) {
        return byId(id);
    }

    /** The row with the id, or null (see findById). */
    public final Model find(long id) {
        return findById(id);
    }

    /**
     * column is used unqualified, so on a joined query it must not be ambiguous among the joined
     * tables unless it carries its own prefix.
     */
    public Model findBy(Object constraint, String column) {
        return findFirst(where(column.concat("=?"), new Object[]{constraint}));
    }

    /**
     * Opens the session first, then releases it and closes the cursor in the finally block. When
     * requirements has no table, a new builder made from it gets the model's table. When it asks
     * for no columns, a new builder appends the model table's columns with "*".
     */
    public final Model findFirst(FieldRules requirements) {
        DatabaseSession session = DatabaseManager.openSession();
        if (StringUtils.isEmpty(requirements.getKey())) {
            QueryBuilder builder = new QueryBuilder(requirements, 1);
            builder.setTable(this.newModel().getTableName());
            requirements = builder;
        }
        if (JsonHelpers.isEmptyArray(requirements.getRequirements())) {
            QueryBuilder builder = new QueryBuilder(requirements, 1);
            builder.appendTableColumns(this.newModel().getTableName(), false, "*");
            requirements = builder;
        }
        Cursor cursor = null;
        Model model;
        try {
            // Only the first row is mapped, into a fresh model from newModel; when no row matches,
            // the result is null.
            cursor = ((QueryBuilder) requirements).queryFirst(session);
            if (cursor.moveToFirst()) {
                model = this.newModel();
                model.loadFromCursor(cursor);
            } else {
                model = null;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            session.release(false);
        }
        return model;
    }

    public ModelFinder(FieldRules query, int flags) {
        super(query, flags);
    }

    /** The names its callers use for ensureTable. */
    public static QueryBuilder forTable(FieldRules query, String requiredTable) {
        return (QueryBuilder) ensureTable(query, requiredTable);
    }

    public static FieldRules fromTable(FieldRules query, String requiredTable) {
        return ensureTable(query, requiredTable);
    }

    public static FieldRules inTable(FieldRules query, String requiredTable) {
        return ensureTable(query, requiredTable);
    }

    public static FieldRules select(FieldRules query, String requiredTable) {
        return ensureTable(query, requiredTable);
    }

    /** The first row of the query as a model, or null (see findFirst). */
    public final Model first(FieldRules requirements) {
        return findFirst(requirements);
    }

    public final Model first() {
        return findFirst(this);
    }

    public final Model firstOf(FieldRules requirements) {
        return findFirst(requirements);
    }

    public static QueryBuilder forModels(FieldRules query, String requiredTable) {
        return (QueryBuilder) ensureTable(query, requiredTable);
    }

    public static QueryBuilder withTable(FieldRules query, String requiredTable) {
        return (QueryBuilder) ensureTable(query, requiredTable);
    }

    public static QueryBuilder withTableColumns(FieldRules query, String requiredTable) {
        return (QueryBuilder) ensureTable(query, requiredTable);
    }

    public static QueryBuilder selectFrom(FieldRules query, String requiredTable) {
        return (QueryBuilder) ensureTable(query, requiredTable);
    }

    public static QueryBuilder fromQuery(FieldRules query, String requiredTable) {
        return (QueryBuilder) ensureTable(query, requiredTable);
    }

    public static QueryBuilder selectAll(FieldRules query, String requiredTable) {
        return (QueryBuilder) ensureTable(query, requiredTable);
    }

    public static QueryBuilder join(FieldRules query, String requiredTable) {
        return (QueryBuilder) ensureTable(query, requiredTable);
    }

    public static QueryBuilder of(FieldRules query, String requiredTable) {
        return (QueryBuilder) ensureTable(query, requiredTable);
    }

    /** The first row matching the condition, as a model, or null. */
    public final Model first(String domain, Object... args) {
        return findFirst(where(domain, args));
    }

    /** A copy of the query as a plain builder. */
    public QueryBuilder toQuery() {
        return copy();
    }

    /** A copy of the query as a plain builder (toQuery). */
    public QueryBuilder toQueryBuilder() {
        return copy();
    }

    /** The distinct values of one column over the rows of this query (a DISTINCT copy is plucked). */
    public final String[] distinctValues(String table, String column) {
        // DISTINCT is set on the new builder, not on this query.
        QueryBuilder query = new QueryBuilder(this, 1);
        query.distinct = true;
        return query.pluckStringsOf(table, column);
    }

    /** Whether the query has any row (exists). */
    public final boolean hasRows() {
        return exists();
    }
}
