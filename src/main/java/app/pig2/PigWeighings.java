package app.pig2;

import java.util.ArrayList;
import java.util.Date;

import app.db.FieldRules;
import app.db.Query;
import app.db.QueryBuilder;
import app.db.SqlFilter;

/**
 * The weighings of a pig set: each pig joined with each of its weights (weights) and with its
 * birth weight (birthWeight, none when not recorded), optionally from a date on.
 */
public final class PigWeighings {
    public final QueryBuilder query;

    public PigWeighings(PigQuery2 pigs) {
        this.query = new QueryBuilder(pigs.withBirthWeight().innerJoinEq("weights", "pigId", "pigs", "_id"), 1);
    }

    /** Keeps the weighings after from; a null from keeps them all. */
    public PigWeighings since(Date from) {
        if (from != null) {
            SqlFilter weighedSince = new SqlFilter("weights", "weighedOn");
            weighedSince.greaterThan(from);
            QueryBuilder.appendFilters(query.whereClause, (ArrayList) query.whereArgs, new SqlFilter[]{weighedSince}, true);
        }
        return this;
    }

    /** The weighings with the given columns of table. */
    public Query select(String table, boolean escaped, String... columns) {
        Query select = new Query(query);
        select.select(table, escaped, columns);
        return select;
    }

    /** One value computed over the weighings (an aggregate SQL expression), or null. */
    public Integer scalar(String expression) {
        return new QueryBuilder(query, 1).scalarInt(expression);
    }

    /** The weighings ordered by a SQL expression (table null) in the given direction. */
    public QueryBuilder orderByExpression(String table, String expression, int direction, boolean numeric) {
        return new QueryBuilder(query, 1).orderBy(table, expression, direction, numeric);
    }
}
