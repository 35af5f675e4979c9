/*
 * Declares the contract of a query rule: getters for its fields, table key, tag, parameters,
 * requirements, ordering and frozen state, plus builder methods that add tables, columns, joins,
 * filters, grouping and ordering. Most builder methods return a QueryBuilder, but join, innerJoin,
 * leftJoinWhere and leftJoinSubqueryEq return a FieldRules, and exists, count, queryFirstN and
 * appendTableColumns return a boolean, an int, a Cursor or nothing, so a chain ends at them.
 */
package app.db;

/**
 * The get methods read the rule's parts; every builder method returns a QueryBuilder, so calls can be
 * chained.
 */
public interface FieldRules {

    String[] getFieldNames();
    FieldKey[] getFields();

    String getDomain();
    String getKey();

    /** The table the rule selects from (its key). */
    default String getEntityName() {
        return getKey();
    }
    String getTag();
    Object[] getParams();

    String[] getRequirements();
    Object[] getArgs();

    boolean isOrdered();
    String[] getOrder();

    boolean isFrozen();

    Object[] getValues();

    QueryBuilder copy();

    QueryBuilder from(String table);

    QueryBuilder setColumns(String[] columns);
    QueryBuilder groupBy(String table, String group);
    QueryBuilder setOrder(String tableDomain, int direction, String orderDomain);
    /**
     * innerJoinSubquery and addLeftJoinSubquery join a subquery under the given alias and join
     * condition.
     */
    QueryBuilder innerJoinSubquery(FieldRules subquery, String alias, String domain, Object... args);
    QueryBuilder addLeftJoinSubquery(FieldRules subquery, String alias, String domain, Object... args);

    /**
     * The argument order differs from setOrder: here direction comes after orderDomain, and
     * numeric is an extra flag.
     */
    QueryBuilder orderBy(String tableDomain, String orderDomain, int direction, boolean numeric);
    QueryBuilder addTableColumns(String name, boolean escaped, String... fields);
    QueryBuilder select(String name, boolean escaped, String... fields);
    QueryBuilder setTableColumns(String name, boolean escaped, String... fields);

    QueryBuilder addInnerJoin(String table, String join, Object... args);
    QueryBuilder setGroupBy(String table, String group);

    QueryBuilder having(SqlFilter... filters);
    QueryBuilder orConditions(SqlFilter... filters);

    QueryBuilder addLeftJoin(String table, String join, Object... args);
    QueryBuilder where(String domain, Object... args);

    // Builder methods QueryBuilder has, for callers that hold a FieldRules.
    boolean exists();
    QueryBuilder distinct();
    int count(String domain);
    android.database.Cursor queryFirstN(int limit, DatabaseSession session);
    void appendTableColumns(String name, boolean escaped, String... fields);
    FieldRules join(String table, String leftField, String rightTable, String rightField);
    FieldRules innerJoin(String table, SqlFilter... filters);
    FieldRules leftJoinWhere(String table, SqlFilter... filters);
    FieldRules leftJoinSubqueryEq(FieldRules subquery, String alias, String myField, String otherAlias, String theirField);
    QueryBuilder withRule(SqlFilter... filters);
    QueryBuilder withRules(SqlFilter... filters);
    QueryBuilder addColumns(String name, boolean escaped, String... fields);
    QueryBuilder selectColumns(String name, boolean escaped, String... fields);
    QueryBuilder withColumns(String name, boolean escaped, String... fields);

    /**
     * Forwards all four arguments unchanged to QueryBuilder.appendFilters, so its behavior is
     * defined entirely there.
     */
    static void appendFilters(StringBuilder domain, java.util.ArrayList<Object> args, SqlFilter[] filters, boolean useAndForAll) {
        QueryBuilder.appendFilters(domain, args, filters, useAndForAll);
    }
}
