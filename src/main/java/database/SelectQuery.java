package database;

import app.db.FieldRules;
import app.db.Query;

/**
 * Selects from a subquery instead of a table: the subquery's SQL, in parentheses and under the alias,
 * becomes the FROM part (e.g. enum_values with a translated name column, read as enum_values).
 */
public final class SelectQuery {

    private SelectQuery() {
    }

    public static Query from(FieldRules subquery, String alias) {
        Query query = new Query(new app.db.QueryBuilder());
        query.fromSubquery(subquery, alias);
        return query;
    }
}
