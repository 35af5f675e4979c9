package app.sql;

import app.db.SqlFilter;

/** Ready-made filters of the search queries. */
public final class SqlFilters {

    private SqlFilters() {
    }

    /**
     * table.column LIKE the term, with a wildcard before it when prependWildcard is set and after
     * it when appendWildcard is set.
     */
    public static SqlFilter like(String table, String column, String term, boolean prependWildcard, boolean appendWildcard) {
        SqlFilter filter = new SqlFilter(table, column);
        filter.like(term, prependWildcard, appendWildcard);
        return filter;
    }

    /** The name the pig search uses for like. */
    public static SqlFilter columnLike(String table, String column, String term, boolean prependWildcard, boolean appendWildcard) {
        return like(table, column, term, prependWildcard, appendWildcard);
    }
}
