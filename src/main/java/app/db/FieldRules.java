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
}
