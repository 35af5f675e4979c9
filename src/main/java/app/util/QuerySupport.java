package app.util;

import app.db.SqlFilter;

/**
 * Small builders for the pig search filters.
 */
public final class QuerySupport {
    private QuerySupport() {
    }

    /**
     * table.column LIKE the search term, with a % wildcard before and/or after it (SqlFilter.like).
     */
    public static SqlFilter likeFilter(String table, String column, String searchTerm, boolean prependWildcard, boolean appendWildcard) {
        SqlFilter filter = new SqlFilter(table, column);
        filter.like(searchTerm, prependWildcard, appendWildcard);
        return filter;
    }

    /** Appends value and then suffix to the builder and returns the whole text. */
    public static String appendToString(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
