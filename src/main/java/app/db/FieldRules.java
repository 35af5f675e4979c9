package app.db;

/**
 * The get methods read the rule's parts; every with method returns a QueryBuilder, so calls can be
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

    boolean isRequired();

    Object[] getValues();

    QueryBuilder copy();

    QueryBuilder withName(String key);

    QueryBuilder withFields(String... fields);
    QueryBuilder withPair(String column, String alias);
    QueryBuilder withIndex(String column, int count, String distinct);
    /**
     * withNested takes an inner rule set and withSubRule an outer one, each placed under the given
     * domain and scope.
     */
    QueryBuilder withNested(FieldRules inner, String domain, String scope, Object... params);
    QueryBuilder withSubRule(FieldRules outer, String domain, String scope, Object... params);

    QueryBuilder withLimit(String type, String distinct, int offset, boolean leading);
    QueryBuilder withOption(String type, boolean required, String... requirements);
    QueryBuilder withFlag(String type, boolean required, String... requirements);

    QueryBuilder withFormat(String format, String alias, Object... params);
    QueryBuilder withValue(String type, String value);

    QueryBuilder withRules(SqlFilter... filters);
    QueryBuilder withRule(SqlFilter... rules);

    QueryBuilder withMessage(String message, String type, Object... target);
    QueryBuilder withError(String error, Object... args);
}
