/*
 * Builds SQLite SELECT queries part by part: table, columns, joins, WHERE, GROUP BY, HAVING and
 * ORDER BY, each with its bound arguments. It runs them as cursors, scalars, column arrays,
 * counts, deletes and updates. A builder is either mutable (mode 1) or a frozen snapshot (mode 0).
 * On a mutable builder, the methods that change the query and return a builder edit its own
 * collections and return it. On a snapshot, they first make a mutable copy through the copy
 * constructor and edit that. Query text carries ? placeholders, and collectArgs lines the
 * arguments up in placeholder order: FROM subquery, joins, WHERE, HAVING. Methods that open their
 * own DatabaseManager session close their cursor and release the session in finally blocks.
 */
package app.db;

import app.core.ApplicatorFilter;
import app.databinding.adapters.ViewUtils;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.util.ColorMath;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * Implements FieldRules, and the copy constructor reads a parent only through that interface's
 * getters, so any FieldRules can be copied or snapshotted.
 */
public class QueryBuilder
        implements FieldRules {

    /**
     * Reported by isOrdered() and passed to buildQueryString as the DISTINCT flag, not as an ORDER
     * BY switch. Only copy() and the copying constructor set it.
     */
    public boolean distinct;

    @Override
    public final boolean isOrdered() {
        // DISTINCT reaches SQL only through this value: toSql, queryLimited, count and the pluck
        // methods all read it here.
        return distinct;
    }

    /**
     * Selected column expressions, kept in insertion order; the set drops an exact duplicate. When
     * it is empty getRequirements returns null, which SQLiteQueryBuilder.buildQueryString renders
     * as SELECT *.
     */
    private final LinkedHashSet<String> _cols;

    // 1: mutable builder, 0: immutable snapshot
    public int mode = 1;

    /**
     * Creates an empty mutable builder. havingSql and havingArgs are bound to the very objects
     * held in _tag and _argsList, so text and arguments appended through those public fields show
     * up in getTag and getArgs while in mode 1.
     */
    public QueryBuilder() {
        this._cols = new LinkedHashSet<>();
        this._params = new ArrayList<>();
        this._fields = new LinkedHashSet<>();
        this.whereClause = new StringBuilder();
        this.whereArgs = new ArrayList<>();
        this._order = new LinkedHashSet<>();
        this._joinTokens = new LinkedHashSet<>();
        this._tag = new StringBuilder();
        this._argsList = new ArrayList<>();
        this.havingSql = this._tag;
        this.havingArgs = this._argsList;
    }

    @Override
    public final String[] getRequirements() {
        // Any mode other than 0 reads the live set and returns a fresh array, or null when it is
        // empty, so callers must handle null rather than a zero-length array. Mode 0 returns the
        // array taken when the snapshot was made.
        switch (mode)
        {
            default:
            case 1:
            {
                return this._cols.size() == 0 ? null : this._cols.toArray(new String[this._cols.size()]);
            }
            case 0:
            {
                return _colsUnmod;
            }
        }
    }

    @Override
    public final String getKey() {
        return this._key;
    }

    /**
     * Arguments of a FROM subquery, filled only by fromSubquery; collectArgs emits them before any
     * join, WHERE or HAVING argument because the FROM text comes first in the SQL.
     */
    private final ArrayList<Object> _params;

    @Override
    public final Object[] getParams() {
        switch (mode)
        {
            default:
            case 1:
            {
                return this._params.size() == 0 ? null : this._params.toArray();
            }
            case 0:
            {
                return _paramsUnmod;
            }
        }
    }

    /**
     * Joins in insertion order. fromClause renders each one, and setTable and fromSubquery clear
     * them all.
     */
    private final LinkedHashSet<FieldKey> _fields;

    @Override
    public final FieldKey[] getFields() {
        switch (mode)
        {
            default:
            case 1:
            {
                return this._fields.size() == 0 ? null : this._fields.toArray(new FieldKey[this._fields.size()]);
            }
            case 0:
            {
                return _fieldsUnmod;
            }
        }
    }

    /**
     * Public so callers can append raw text. appendClause wraps each piece in parentheses and
     * joins pieces with AND, so two addWhere calls give (a=?) AND (b=?). Anyone appending here
     * directly must add one whereArgs entry per ? in the same order.
     */
    public final StringBuilder whereClause;

    private String _domainUnmod;

    /**
     * In mode 1 an empty WHERE reads as null, which buildQueryString and
     * SQLiteDatabase.delete/update treat as no WHERE clause at all.
     */
    @Override
    public final String getDomain() {
        switch (mode)
        {
            default:
            case 1:
            {
                return this.whereClause.length() == 0 ? null : this.whereClause.toString();
            }
            case 0:
            {
                return _domainUnmod;
            }
        }
    }

    /**
     * FROM text, read in every mode. fromSubquery stores a parenthesised SELECT here, optionally
     * followed by AS alias.
     */
    private String _key;

    /**
     * Setting the table also drops every join, so joins must be added after the table is chosen.
     * The method writes the mutable collections directly and does not look at the mode.
     */
    public void setTable(String key) {
        this._key = key;
        // Remove all fields
        this._fields.clear();
    }

    /**
     * Arguments for the ? marks in whereClause, in text order.
     */
    public final ArrayList<Object> whereArgs;

    private Object[] _valuesUnmod;

    @Override
    public final Object[] getValues() {
        switch (mode)
        {
            default:
            case 1:
            {
                return this.whereArgs.size() == 0 ? null : this.whereArgs.toArray();
            }
            case 0:
            {
                return _valuesUnmod;
            }
        }
    }

    /**
     * ORDER BY terms, each already carrying its ASC or DESC suffix; orderClause joins them with ",
     * ".
     */
    private final LinkedHashSet<String> _order;

    @Override
    public final String[] getOrder() {
        switch (mode)
        {
            default:
            case 1:
            {
                return this._order.size() == 0 ? null : this._order.toArray(new String[this._order.size()]);
            }
            case 0:
            {
                return _orderUnmod;
            }
        }
    }

    /**
     * GROUP BY terms, read by getFieldNames and joined with ", " by groupByClause.
     */
    private final LinkedHashSet<String> _joinTokens;

    @Override
    public final String[] getFieldNames() {
        switch (mode)
        {
            default:
            case 1:
            {
                return this._joinTokens.size() == 0 ? null : this._joinTokens.toArray(new String[this._joinTokens.size()]);
            }
            case 0:
            {
                return _fieldsToGroupByUnmod;
            }
        }
    }

    /**
     * HAVING text; runAggregateQuery switches to a wrapped subquery when this is non-empty.
     */
    private final StringBuilder _tag;

    private String _tagUnmod;

    @Override
    public final String getTag() {
        switch (mode)
        {
            default:
            case 1:
            {
                return this._tag.length() == 0 ? null : this._tag.toString();
            }
            case 0:
            {
                return _tagUnmod;
            }
        }
    }

    /**
     * Arguments for the ? marks in the HAVING text; collectArgs places them last.
     */
    private final ArrayList<Object> _argsList;

    /** The HAVING clause text and its arguments, for callers that append filters to them. */
    public final StringBuilder havingSql;
    public final ArrayList<Object> havingArgs;

    private Object[] _argsUnmod;

    @Override
    public final Object[] getArgs() {
        switch (mode)
        {
            default:
            case 1:
            {
                return this._argsList.size() == 0 ? null : this._argsList.toArray();
            }
            case 0:
            {
                return _argsUnmod;
            }
        }
    }

    /**
     * fields must not be null, because its length is read. With key "pigs", escape false and
     * fields {"_id","name"}, the columns become pigs._id and pigs.name. A null key sets no table
     * and adds the fields unqualified.
     */
    public QueryBuilder(final String key, final boolean escape, final String[] fields) {
        this();
        if (key != null) {
            setTable(key);
        }
        if (fields.length > 0) {
            appendTableColumns(key, escape, fields);
        }
    }

    public QueryBuilder(final String[] fields) {
        this(null, false, fields);
    }

    /** Selects the one column. */
    public QueryBuilder(final String field) {
        // Wraps the single column in an array, so it goes through the same unqualified-column path
        // as the array constructor.
        this(new String[]{field});
    }

    /**
     * Mode 1 copies the parent's DISTINCT flag, table, columns, joins, WHERE, ORDER BY, GROUP BY and
     * HAVING parts into this builder's own collections, so later edits on either side stay
     * separate. Any other mode makes a snapshot.
     */
    public QueryBuilder(FieldRules parent, int parentImplementation) {
        // this() first creates empty collections; the mode 1 branch fills them and the snapshot
        // branch leaves them empty.
        this();
        mode = parentImplementation;
        switch (parentImplementation)
        {
            case 1:
            {
                this.distinct = parent.isOrdered();
                this._key = parent.getKey();
                // The parent's getters return null for an empty part in mode 1, so each part is
                // null-checked before it is copied.
                String[] tokens = parent.getRequirements();
                if (tokens != null) {
                    Collections.addAll(this._cols, tokens);
                }
                final FieldKey[] fields = parent.getFields();
                if (fields != null) {
                    Collections.addAll(this._fields, fields);
                }
                // Determine domain
                final String domain = parent.getDomain();
                if (domain != null) {
                    this.whereClause.append(domain);
                }
                Object[] params = parent.getParams();
                if (params != null) {
                    Collections.addAll(this._params, params);
                }
                Object[] values = parent.getValues();
                if (values != null) {
                    Collections.addAll(this.whereArgs, values);
                }
                String[] order = parent.getOrder();
                if (order != null) {
                    Collections.addAll(this._order, order);
                }
                String[] tokens2 = parent.getFieldNames();
                if (tokens2 != null) {
                    Collections.addAll(this._joinTokens, tokens2);
                }
                String tag = parent.getTag();
                if (tag != null) {
                    this._tag.append(tag);
                }
                Object[] args = parent.getArgs();
                if (args != null) {
                    Collections.addAll(this._argsList, args);
                }
                // Returns before the snapshot branch, so mode stays 1 and the *Unmod fields stay
                // null.
                return;
            }
            default:
            {
                // Snapshot fields keep whatever arrays the parent's getters return. When the
                // parent is mutable those are new toArray copies; when it is frozen they are the
                // parent's own arrays.
                // The getters read those only in mode 0, so every other mode is a snapshot as 0.
                mode = 0;
                // The table is stored in _key even for a snapshot, because getKey reads _key in
                // every mode.
                this.distinct = parent.isOrdered();
                this._colsUnmod = parent.getRequirements();
                this._key = parent.getKey();
                this._paramsUnmod = parent.getParams();
                this._fieldsUnmod = parent.getFields();
                this._domainUnmod = parent.getDomain();
                this._valuesUnmod = parent.getValues();
                this._orderUnmod = parent.getOrder();
                this._fieldsToGroupByUnmod = parent.getFieldNames();
                this._tagUnmod = parent.getTag();
                this._argsUnmod = parent.getArgs();
            }
        }
    }

    @Override
    public final QueryBuilder copy() {
        // In mode 1 this sets DISTINCT on this builder itself and returns it. Only a frozen
        // builder yields a separate mutable copy with DISTINCT on.
        switch (mode)
        {
            default:
            case 1:
            {
                distinct = true;
                return this;
            }
            case 0:
            {
                QueryBuilder result = new QueryBuilder(this, 1);
                result.distinct = true;
                return result;
            }
        }
    }

    @Override
    public final boolean isFrozen() {
        // Only mode 0 counts as frozen; any other value behaves as mutable in every switch of this
        // class.
        switch (mode)
        {
            case 0:
            {
                return true;
            }
            default:
            {
                return false;
            }
        }
    }

    /**
     * A frozen builder is returned as is. Otherwise the result is a new snapshot, and later edits
     * on this builder do not show in it.
     */
    public final QueryBuilder freeze() {
        if (isFrozen()) {
            return this;
        }
        return new QueryBuilder(this, 0);
    }

    /**
     * Matches on the start of each join's table text, so the prefix "pig" also matches a join on
     * "pigWeights". The table text of a subquery join starts with "(".
     */
    public final boolean hasJoin(String tablePrefix) {
        final FieldKey[] fields = getFields();
        if (fields != null) {
            for (FieldKey j : fields) {
                if (j.scope.startsWith(tablePrefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String[] _colsUnmod;

    /**
     * Adds unqualified columns. On a frozen builder the change lands in a copy, so the returned
     * value must be used.
     */
    public final FieldRules addColumns(String... columns) {
        return addTableColumns(null, false, columns);
    }

    @Override
    public final QueryBuilder setColumns(String[] columns) {
        switch (mode)
        {
            default:
            case 1:
            {
                // Clearing before adding replaces the column list. Passing an empty array leaves
                // no columns, so the query selects *.
                _cols.clear();
                this.addColumns(columns);
                return this;
            }
            case 0:
            {
                QueryBuilder result = new QueryBuilder(this, 1);
                result._cols.clear();
                result.addColumns(columns);
                return result;
            }
        }
    }

    /** setColumns with the columns listed one by one, as some callers pass them: the same columns as the array form. */
    public final QueryBuilder setColumns(String first, String... more) {
        // setColumns("a", "b", "c") builds {"a", "b", "c"}: first goes to index 0 and the rest are
        // shifted by one.
        String[] columns = new String[more.length + 1];
        columns[0] = first;
        System.arraycopy(more, 0, columns, 1, more.length);
        return setColumns(columns);
    }

    /**
     * Replaces the columns on the mutable set whatever the mode. delete2, updateRows and
     * updateSetClause use it on their private copies to select only _id.
     */
    public void replaceTableColumns(String name, boolean escaped, String... fields) {
        this._cols.clear();
        this.appendTableColumns(name, escaped, fields);
    }

    /**
     * The format string chooses the shape of each column: no table gives the bare field, escaped
     * gives "pigs.id AS pigs_id", and otherwise "pigs.id". The AS alias keeps same-named columns
     * of joined tables apart in the cursor.
     */
    public void appendTableColumns(final String name, final boolean escaped, final String... fields) {
        final String fmt = name == null ? "%2$s" : escaped ? "%1$s.%2$s AS %1$s_%2$s" : "%1$s.%2$s";
        for (String field : fields) {
            // Locale.US keeps String.format from applying locale-specific formatting to the column
            // text.
            this._cols.add(String.format(Locale.US, fmt, name, field));
        }
    }

    @Override
    public final QueryBuilder addTableColumns(String name, boolean escaped, String... fields) {
        switch (mode)
        {
            default:
            case 1:
            {
                appendTableColumns(name, escaped, fields);
                return this;
            }
            case 0:
            {
                // A frozen builder copies itself into a mutable one and repeats the call there,
                // which then takes the mode 1 branch.
                return new QueryBuilder(this, 1)
                        .addTableColumns(name, escaped, fields);
            }
        }
    }

    @Override
    public final QueryBuilder setTableColumns(String name, boolean escaped, String... fields) {
        switch (mode)
        {
            default:
            case 1:
            {
                this.replaceTableColumns(name, escaped, fields);
                return this;
            }
            case 0:
            {
                return new QueryBuilder(this, 1)
                        .setTableColumns(name, escaped, fields);
            }
        }
    }

    private Object[] _paramsUnmod;

    private FieldKey[] _fieldsUnmod;

    /**
     * The ON text is kept as given, and its arguments are stored on the join. collectArgs emits
     * them after the FROM arguments and before WHERE arguments, matching where the ON text sits in
     * the SQL.
     */
    @Override
    public final QueryBuilder addInnerJoin(String table, String join, Object... args) {
        switch (mode)
        {
            default:
            case 1:
            {
                this.addJoin("INNER", table, join, args);
                return this;
            }
            case 0:
            {
                return new QueryBuilder(this, 1).addInnerJoin(table, join, args);
            }
        }
    }

    /** innerJoinWhere under the name the action list queries use: an inner join on the given filters. */
    public final FieldRules innerJoinEq(String tableDomain, SqlFilter... filters) {
        return innerJoinWhere(tableDomain, filters);
    }

    /**
     * ("pens", "_id", "pigs", "penId") gives the condition pens._id=pigs.penId, rendered as INNER
     * JOIN pens ON pens._id=pigs.penId. No arguments are bound.
     */
    public final FieldRules innerJoinEq(String tableDomain, String leftField, String rightTable, String rightField) {
        return this.addInnerJoin(tableDomain, ViewUtils.appendThen(new StringBuilder().append(tableDomain).append(".")
                .append(leftField).append("=").append(rightTable), ".", rightField));
    }

    /**
     * buildConditions ANDs every filter and collects their arguments in filter order; those
     * arguments go onto this join.
     */
    public final FieldRules innerJoinWhere(String tableDomain, SqlFilter... SQLFilters) {
        ArrayList<Object> args = new ArrayList<>();
        String join = buildConditions(SQLFilters, args);
        return this.addInnerJoin(tableDomain, join, args.toArray());
    }

    @Override
    public final QueryBuilder innerJoinSubquery(FieldRules subquery, String alias, String domain, Object... args) {
        switch (mode)
        {
            default:
            case 1:
            {
                this.addSubqueryJoin("INNER", subquery, alias, domain, args);
                return this;
            }
            case 0:
            {
                return new QueryBuilder(this, 1).innerJoinSubquery(subquery, alias, domain, args);
            }
        }
    }

    /**
     * With alias "w", myField "pigId", otherAlias "pigs" and theirField "_id", the condition is
     * w.pigId=pigs._id.
     */
    public final FieldRules innerJoinSubqueryEq(FieldRules subquery, String alias, String myField, String otherAliasfield, String theirField) {
        return this.innerJoinSubquery(subquery, alias, ViewUtils.appendThen(new StringBuilder().append(alias).append(".")
                .append(myField).append("=").append(otherAliasfield), ".", theirField));
    }

    /** The join on alias.myField = otherAlias.theirField, in the five-name form the callers use (see innerJoinSubqueryEq). */
    public final QueryBuilder innerJoinSubquery(FieldRules subquery, String alias, String myField, String otherAlias, String theirField) {
        // innerJoinSubqueryEq returns the result of innerJoinSubquery, which is declared as
        // QueryBuilder, so the cast holds.
        return (QueryBuilder) this.innerJoinSubqueryEq(subquery, alias, myField, otherAlias, theirField);
    }

    public final FieldRules innerJoinSubqueryWhere(FieldRules subquery, String alias, SqlFilter... SQLFilters) {
        ArrayList<Object> args = new ArrayList<>();
        String join = buildConditions(SQLFilters, args);
        return this.innerJoinSubquery(subquery, alias, join, args.toArray());
    }

    /**
     * Writes the mutable join set directly and ignores the mode. A join has no alias here; only
     * subquery joins set one.
     */
    public void addJoin(String type, String table, String join, Object... args) {
        this._fields.add(new FieldKey(type, table, null, join, args));
    }

    @Override
    public final QueryBuilder addLeftJoin(String table, String join, Object... args) {
        switch (mode)
        {
            default:
            case 1:
            {
                this.addJoin("LEFT", table, join, args);
                return this;
            }
            case 0:
            {
                return new QueryBuilder(this, 1).addLeftJoin(table, join, args);
            }
        }
    }

    /**
     * subquery must be a QueryBuilder, or the cast throws. Its SQL is rendered with ? marks, and
     * its own arguments come first, followed by this join's arguments. With subquery args [5] and
     * args [7] the join holds [5, 7], matching the text order "(SELECT ... x=?) AS a ON a.y=?".
     */
    public void addSubqueryJoin(String type, FieldRules subquery, String alias, String specifier, Object... args){
        String domain = "(" + ((QueryBuilder)subquery).toSql(false) + ")";
        Object[] parents = collectArgs(subquery);
        // When the subquery has no arguments, the join's own args are used as they are, including
        // null.
        if (parents == null) {
            parents = args;
        } else if (args != null) {
            Object[] tmp = new Object[parents.length + args.length];
            System.arraycopy(parents, 0, tmp, 0, parents.length);
            System.arraycopy(args, 0, tmp, parents.length, args.length);
            parents = tmp;
        }
        this._fields.add(new FieldKey(type, domain, alias, specifier, parents));
    }

    /**
     * Same as innerJoinWhere but renders as LEFT JOIN, so rows without a match are kept.
     */
    public final FieldRules addLeftJoinWhere(String table, SqlFilter... SQLFilters) {
        ArrayList<Object> args = new ArrayList<>();
        String join = buildConditions(SQLFilters, args);
        return addLeftJoin(table, join, args.toArray());
    }

    @Override
    public final QueryBuilder addLeftJoinSubquery(FieldRules subquery, String alias, String domain, Object... args) {
        switch (mode)
        {
            default:
            case 1:
            {
                this.addSubqueryJoin("LEFT", subquery, alias, domain, args);
                return this;
            }
            case 0:
            {
                return new QueryBuilder(this, 1).addLeftJoinSubquery(subquery, alias, domain, args);
            }
        }
    }

    /**
     * Builds the same equality text as innerJoinEq, for a LEFT JOIN.
     */
    public final FieldRules addLeftJoinEq(String tableDomain, String leftField, String rightTable, String rightField) {
        return this.addLeftJoin(tableDomain, ViewUtils.appendThen(new StringBuilder().append(tableDomain).append(".")
                .append(leftField).append("=").append(rightTable), ".", rightField));
    }

    public final FieldRules addLeftJoinSubqueryEq(FieldRules subquery, String alias, String myField, String otherAliasfield, String theirField) {
        return this.addLeftJoinSubquery(subquery, alias, ViewUtils.appendThen(new StringBuilder().append(alias).append(".")
                .append(myField).append("=").append(otherAliasfield), ".", theirField));
    }

    public final FieldRules addLeftJoinSubqueryWhere(FieldRules subquery, String alias, SqlFilter... SQLFilters) {
        ArrayList<Object> args = new ArrayList<>();
        String join = buildConditions(SQLFilters, args);
        return this.addLeftJoinSubquery(subquery, alias, join, args.toArray());
    }

    /**
     * An empty or null condition is skipped together with its arguments. The method writes the
     * mutable collections directly, so it has no effect on what a frozen builder's getters return.
     */
    public void addWhere(String domain, Object... args) {
        appendClause(this.whereClause, this.whereArgs, " AND ", domain, args);
    }

    /**
     * Two or more filters become one OR group, e.g. (a) AND ((b) OR (c)); a single filter is
     * simply ANDed.
     */
    public void addWhereOr(SqlFilter... SQLFilters) {
        appendFilters(this.whereClause, this.whereArgs, SQLFilters, false);
    }

    /**
     * Each filter becomes its own AND term, with its arguments appended in order.
     */
    public void addWhereCond(SqlFilter... SQLFilters) {
        appendFilters(this.whereClause, this.whereArgs, SQLFilters, true);
    }

    /**
     * 1=0 matches no row, so count returns 0, exists false and the pluck methods empty arrays.
     */
    public void addFalseCondition() {
        addWhere("1=0");
    }

    @Override
    public final QueryBuilder where(String domain, Object... args) {
        switch (mode)
        {
            default:
            case 1:
            {
                addWhere(domain, args);
                return this;
            }
            case 0:
            {
                // The copy receives the condition; the frozen builder keeps its WHERE unchanged.
                QueryBuilder builder = new QueryBuilder(this, 1);
                builder.addWhere(domain, args);
                return builder;
            }
        }
    }

    /**
     * The filters go into WHERE (whereClause and whereArgs), each ANDed as its own parenthesised
     * term; the HAVING text is not touched.
     */
    @Override
    public final QueryBuilder having(SqlFilter... SQLFilters) {
        switch (mode)
        {
            default:
            case 1:
            {
                appendFilters(this.whereClause, this.whereArgs, SQLFilters, true);
                return this;
            }
            case 0:
            {
                QueryBuilder builder = new QueryBuilder(this, 1);
                appendFilters(builder.whereClause, builder.whereArgs, SQLFilters, true);
                return builder;
            }
        }
    }

    /**
     * Same OR grouping as addWhereOr, with a copy made first when frozen.
     */
    @Override
    public final QueryBuilder orConditions(SqlFilter... SQLFilters) {
        switch (mode)
        {
            default:
            case 1:
            {
                this.addWhereOr(SQLFilters);
                return this;
            }
            case 0:
            {
                QueryBuilder builder = new QueryBuilder(this, 1);
                builder.addWhereOr(SQLFilters);
                return builder;
            }
        }
    }

    /** orConditions for callers that hold the filters in an array. */
    public final QueryBuilder whereOr(SqlFilter[] SQLFilters) {
        return orConditions(SQLFilters);
    }

    /** ModelFinder.ensureTable on this query: a query without a table gets requiredTable, any other table is checked. */
    public final FieldRules ensureTable(String requiredTable) {
        return ModelFinder.ensureTable(this, requiredTable);
    }

    /**
     * Through setTable this also drops every join, on this builder or on the copy.
     */
    @Override
    public final QueryBuilder from(String table) {
        switch (mode)
        {
            default:
            case 1:
            {
                setTable(table);
                return this;
            }
            case 0:
            {
                QueryBuilder builder = new QueryBuilder(this, 1);
                builder.setTable(table);
                return builder;
            }
        }
    }

    /**
     * subquery must be a QueryBuilder. With alias "p" the table becomes "(SELECT ...) AS p", and
     * an empty alias adds no AS. The subquery's arguments replace any earlier FROM arguments, and
     * joins are dropped as in setTable. The mode is not checked.
     */
    public void fromSubquery(FieldRules subquery, String alias) {
        this._key = "(" + ((QueryBuilder)subquery).toSql(false) + ")";
        if (!StringUtils.isEmpty(alias)) {
            this._key += " AS " + alias;
        }
        // Bind subquery params to the subquery key so they appear in proper order
        this._params.clear();
        Object[] parentArgs = collectArgs(subquery);
        if (parentArgs != null) {
            Collections.addAll(this._params, parentArgs);
        }
        // Remove all fields
        this._fields.clear();
    }

    /**
     * orderDomain may be an expression; tableDomain, when non-empty, is prefixed with a dot.
     */
    public void addOrder(String tableDomain, String orderDomain, int direction, boolean numeric) {
        String fieldTokens = "";

        // Sort numeric values as numbers, everything else after them as text
        if (numeric) {
            // The table is folded into the column before the CASE wraps it, and tableDomain is
            // cleared so the last step doesn't add a second prefix.
            if (tableDomain != null) {
                orderDomain = ViewUtils.join(tableDomain, ".", orderDomain);
                tableDomain = null;
            }
            // For "pigs.tag" the term becomes: CASE WHEN pigs.tag IS NULL THEN NULL WHEN
            // CAST(pigs.tag AS INTEGER)=pigs.tag THEN CAST(pigs.tag AS INTEGER) ELSE '~'||pigs.tag
            // END.
            orderDomain = ViewUtils.appendThen(new StringBuilder("CASE WHEN ").append(orderDomain)
                    .append(" IS NULL THEN NULL WHEN CAST(").append(orderDomain)
                    .append(" AS INTEGER)=").append(orderDomain)
                    .append(" THEN CAST(").append(orderDomain)
                    .append(" AS INTEGER) ELSE '~'||"), orderDomain, " END");
        }
        // A direction of 0 adds no suffix, so SQLite's default ascending order applies. Any other
        // value is mapped by ApplicatorFilter.direction, and a result other than 0 or 1 also adds
        // no suffix.
        if (direction != 0) {
            switch(ApplicatorFilter.direction(direction)) {
                case 0:
                {
                    fieldTokens = " ASC";
                    break;
                }
                case 1:
                {
                    fieldTokens = " DESC";
                    break;
                }
            }
        }

        // The set drops an identical term, so ordering twice by "name ASC" keeps one entry.
        if (StringUtils.isEmpty(tableDomain)) {
            this._order.add(orderDomain + fieldTokens);
        }
        else {
            this._order.add(tableDomain + "." + orderDomain + fieldTokens);
        }

    }

    @Override
    public final QueryBuilder orderBy(String tableDomain, String orderDomain, int direction, boolean numeric) {
        switch (mode)
        {
            default:
            case 1:
            {
                addOrder(tableDomain, orderDomain, direction, numeric);
                return this;
            }
            case 0:
            {
                QueryBuilder builder = new QueryBuilder(this, 1);
                builder.addOrder(tableDomain, orderDomain, direction, numeric);
                return builder;
            }
        }
    }

    private String[] _orderUnmod;

    /**
     * The arguments come in the order table, direction, column, unlike orderBy. When both names
     * are empty the order is only cleared. A non-numeric sort is always used.
     */
    @Override
    public final QueryBuilder setOrder(String tableDomain, int direction, String orderDomain) {
        switch (mode)
        {
            default:
            case 1:
            {
                this._order.clear();
                if (!StringUtils.isEmpty(tableDomain) || !StringUtils.isEmpty(orderDomain)) {
                    addOrder(tableDomain, orderDomain, direction, false);
                }
                return this;
            }
            case 0:
            {
                QueryBuilder builder = new QueryBuilder(this, 1);
                builder._order.clear();
                if (!StringUtils.isEmpty(tableDomain) || !StringUtils.isEmpty(orderDomain)) {
                    builder.addOrder(tableDomain, orderDomain, direction, false);
                }
                return builder;
            }
        }
    }

    /**
     * An empty table adds the group term as written; otherwise it becomes table.group.
     */
    public void addGroupBy(String table, String group) {
        if (StringUtils.isEmpty(table)) {
            this._joinTokens.add(group);
        }
        else {
            this._joinTokens.add(table + "." + group);
        }
    }

    @Override
    public final QueryBuilder groupBy(String table, String group) {
        switch (mode)
        {
            default:
            case 1:
            {
                addGroupBy(table, group);
                return this;
            }
            case 0:
            {
                QueryBuilder builder = new QueryBuilder(this, 1);
                builder.addGroupBy(table, group);
                return builder;
            }
        }
    }

    @Override
    public final QueryBuilder setGroupBy(String table, String group) {
        switch (mode)
        {
            default:
            case 1:
            {
                this._joinTokens.clear();
                // Clearing first replaces the grouping; empty table and group leave no GROUP BY at
                // all.
                if (!StringUtils.isEmpty(table) || !StringUtils.isEmpty(group)) {
                    addGroupBy(table, group);
                }
                return this;
            }
            case 0:
            {
                QueryBuilder builder = new QueryBuilder(this, 1);
                builder._joinTokens.clear();
                if (!StringUtils.isEmpty(table) || !StringUtils.isEmpty(group)) {
                    builder.addGroupBy(table, group);
                }
                return builder;
            }
        }
    }

    /**
     * Adds the unqualified column transportId to GROUP BY, on this builder or on a copy when
     * frozen.
     */
    public final FieldRules groupByTransportId() {
        return groupBy(null, "transportId");
    }

    private String[] _fieldsToGroupByUnmod;

    /**
     * With existing "(a=?)" and OR filters x and y, the result is "(a=?) AND ((x) OR (y))".
     * Arguments are appended in filter order in every case.
     */
    public static void appendFilters(StringBuilder domain, ArrayList<Object> args, SqlFilter[] SQLFilters, boolean useAndForAll) {
        // A single filter never gets the extra OR parentheses. Zero filters add nothing in either
        // mode.
        if (useAndForAll || SQLFilters.length == 1) {
            for (SqlFilter SQLFilter : SQLFilters) {
                appendClause(domain, args, " AND ", SQLFilter.getSelection(), SQLFilter.selectionArgs);
            }
        }
        else if (SQLFilters.length > 1) {
            // The OR group is ANDed onto any earlier WHERE text; without earlier text it starts
            // the clause.
            if (domain.length() > 0) {
                domain.append(" AND ");
            }
            domain.append('(');
            boolean isFirst = true;
            for (SqlFilter SQLFilter : SQLFilters) {
                appendClause(domain, args, isFirst ? "" : " OR ", SQLFilter.getSelection(), SQLFilter.selectionArgs);
                isFirst = false;
            }
            domain.append(')');
        }
    }

    /**
     * An empty condition adds neither text nor arguments, which keeps the ? count and the argument
     * count equal. andor goes only between terms, never before the first.
     */
    public static void appendClause(StringBuilder tokens, ArrayList<Object> parents, String andor, String domain, Object... parents2) {
        if (!StringUtils.isEmpty(domain)) {
            if (tokens.length() > 0) {
                tokens.append(andor);
            }
            tokens.append('(').append(domain).append(')');
            if (parents2 != null) {
                Collections.addAll(parents, parents2);
            }
        }
    }

    /**
     * With bindParams false the text keeps its ? marks and is meant for nesting (subqueries,
     * delete and update) or for passing with getArgsAsStrings. With true the arguments are written
     * into the text.
     */
    public final String toSql(boolean bindParams) {
        // Build query with question marks
        String query = SQLiteQueryBuilder.buildQueryString(
                this.isOrdered(),
                fromClause(),
                getRequirements(),
                getDomain(),
                groupByClause(),
                getTag(),
                orderClause(),
                null);

        // Each ? is replaced from left to right by the next argument from collectArgs. With "...
        // WHERE (a=?) AND (b=?)" and args ["x", true] the text becomes "... (a='x') AND (b=1)".
        if (bindParams) {
            StringBuilder builder = new StringBuilder(query);
            int offset = 0;
            final Object[] parents = collectArgs(this);
            int argIndex = 0;

            while (true) {
                int stamp = builder.indexOf("?", offset);
                if (stamp <= -1) {
                    return builder.toString();
                }
                // More ? marks than arguments throws. Extra arguments beyond the last ? are
                // ignored.
                if (parents == null || argIndex >= parents.length) {
                    throw new IllegalArgumentException(ApplicatorFilter.concat("Argument ", argIndex, " does not exist"));
                }
                Object arg = parents[argIndex++];
                String str;

                if (arg == null) {
                    str = "NULL";
                } else if (arg instanceof String) {
                    // DatabaseUtils.sqlEscapeString wraps the text in single quotes and doubles
                    // any quote inside it.
                    str = DatabaseUtils.sqlEscapeString((String) arg);
                } else {
                    str = valueToString(arg);
                }

                builder.replace(stamp, stamp + 1, str);
                // The search resumes after the inserted text, so a ? inside a bound string such as
                // 'a?b' is not taken as a placeholder.
                offset = stamp + str.length();
            }
        }

        return query;
    }

    /**
     * Converts each argument with valueToString for the String[] selectionArgs of SQLiteDatabase.
     * A null argument becomes the text "null" here, unlike toSql, which writes NULL.
     */
    public final String[] getArgsAsStrings() {
        Object[] parents = collectArgs(this);

        if (parents == null)
            return null;

        String[] result = new String[parents.length];

        for (int i = 0; i < result.length; i++) {
            result[i] = valueToString(parents[i]);
        }

        return result;
    }

    /**
     * The order is FROM arguments, then each join's arguments in join order, then WHERE and HAVING
     * arguments, which is the order their ? marks appear in toSql's text. Columns, GROUP BY and
     * ORDER BY carry no arguments.
     */
    public static Object[] collectArgs(FieldRules SQLQuery) {
        Object[] parentArgs = SQLQuery.getParams();
        Object[] valueArgs = SQLQuery.getValues();
        Object[] tagArgs = SQLQuery.getArgs();
        FieldKey[] joins = SQLQuery.getFields();

        // Returns early when every part is empty. Joins without arguments still reach the loop,
        // and the isEmpty check below then yields null.
        if (JsonHelpers.isEmptyArray(parentArgs) && JsonHelpers.isEmptyArray(valueArgs) && JsonHelpers.isEmptyArray(tagArgs) && JsonHelpers.isEmptyArray(joins)) {
            return null;
        }

        ArrayList<Object> parents = new ArrayList<>();

        if (parentArgs != null) {
            Collections.addAll(parents, parentArgs);
        }

        if (joins != null) {
            for (FieldKey j : joins) {
                if (j.args != null) {
                    Collections.addAll(parents, j.args);
                }
            }
        }

        if (valueArgs != null) {
            Collections.addAll(parents, valueArgs);
        }

        if (tagArgs != null) {
            Collections.addAll(parents, tagArgs);
        }

        if (parents.isEmpty()) {
            return null;
        }

        return parents.toArray();
    }

    /**
     * A Date becomes its epoch milliseconds, a Boolean 1 or 0 and a Model its id. Anything else
     * goes through String.valueOf, e.g. 42L gives "42".
     */
    public static String valueToString(Object arg) {
        if (arg instanceof Date) {
            arg = ((Date)arg).getTime();
        }
        else if (arg instanceof Boolean) {
            arg = ((Boolean)arg) ? 1 : 0;
        }
        else if (arg instanceof Model) {
            arg = ((Model)arg).getId();
        }
        return String.valueOf(arg);
    }

    /**
     * Unlike appendClause, empty selections are not skipped and all filters are ANDed. Two filters
     * a and b give "(a) AND (b)", and args receives their arguments in order.
     */
    public static String buildConditions(SqlFilter[] SQLFilters, ArrayList<Object> args) {
        final StringBuilder tokens = new StringBuilder();
        for (SqlFilter SQLFilter : SQLFilters) {
            if (tokens.length() > 0) {
                tokens.append(" AND ");
            }
            tokens.append('(').append(SQLFilter.getSelection()).append(')');
            if (SQLFilter.selectionArgs != null) {
                Collections.addAll(args, SQLFilter.selectionArgs);
            }
        }
        return tokens.toString();
    }

    public final String orderClause() {
        final String[] order = getOrder();
        // An empty order is passed to buildQueryString as null, which leaves out ORDER BY.
        return JsonHelpers.isEmptyArray(order) ? null : TextUtils.join(", ", order);
    }

    public final String groupByClause() {
        final String[] fields = getFieldNames();
        return JsonHelpers.isEmptyArray(fields) ? null : TextUtils.join(", ", fields);
    }

    /**
     * Each join renders as " <type> JOIN <table>", then " AS alias" and " ON condition" when
     * present. For table "pigs" and a LEFT join on pens, this gives "pigs LEFT JOIN pens ON
     * pens._id=pigs.penId".
     */
    public final String fromClause() {
        final FieldKey[] fields = getFields();
        if (JsonHelpers.isEmptyArray(fields)) {
            return getKey();
        }

        final StringBuilder clause = new StringBuilder(getKey());

        for (FieldKey j : fields) {
            clause.append(" ").append(j.domain)
                    .append(" JOIN ").append(j.scope);
            if (!StringUtils.isEmpty(j.key)) {
                clause.append(" AS ").append(j.key);
            }
            if (!StringUtils.isEmpty(j.tag)) {
                clause.append(" ON ").append(j.tag);
            }
        }

        return clause.toString();
    }

    /**
     * A null limit passes null, so the query has no LIMIT; any other value is sent as its decimal
     * text.
     */
    public static Cursor queryWithLimit(String message, DatabaseSession session, boolean distinct, String table, String[] columns, String whereClause, String[] whereArgs, String groupBy, String having, String orderBy, Integer limit) {
        return session.getDatabase()
                .query(distinct, table, columns, whereClause, whereArgs,
                groupBy, having, orderBy, limit == null ? null : limit.toString());
    }

    public final Cursor queryAll(DatabaseSession session) {
        return queryLimited("All", session, null);
    }

    public final Cursor queryLimited(String message, DatabaseSession session, Integer limit) {
        // The HAVING text from getTag goes in as the having argument, and all arguments are passed
        // as strings in collectArgs order.
        return queryWithLimit(message, session, isOrdered(), fromClause(), getRequirements(), getDomain(), getArgsAsStrings(), groupByClause(), getTag(), orderClause(), limit);
    }

    public final Cursor queryFirst(int limit, DatabaseSession session) {
        return queryLimited("First", session, limit);
    }

    public final Cursor queryFirst(DatabaseSession session) {
        // Limit 1 returns at most the first row in ORDER BY order.
        return queryLimited("First", session, 1);
    }

    // plucks

    public final Cursor runAggregateQuery(String message, DatabaseSession session, String domain, Integer limit, boolean distinct, boolean ordered) {
        // Selects the single expression domain over this query. Without HAVING it replaces the
        // column list directly. With HAVING text the whole grouped query, using its own columns,
        // is wrapped as a subquery in FROM and domain is read from its rows, so domain must then
        // name a column of that inner result.
        String tag = getTag();
        boolean hasTag = !StringUtils.isEmpty(tag);
        // In the wrapped form the outer query has no WHERE, grouping or order of its own, and
        // every argument binds into the inner text.
        return hasTag ? queryWithLimit(message, session, false,
                ColorMath.concat("(", SQLiteQueryBuilder.buildQueryString(
                distinct, fromClause(), getRequirements(), getDomain(),
                groupByClause(), tag, ordered ? orderClause() : null, null), ")"),
                new String[] { domain }, null, getArgsAsStrings(), null, null, null, limit)
                : queryWithLimit(message, session, distinct, fromClause()
                , new String[] { domain }, getDomain(), getArgsAsStrings()
                , groupByClause(), tag, ordered ? orderClause() : null, limit);
    }

    /** count under the name the selection bindings call. */
    public final int countItems(String domain) {
        return count(domain);
    }

    /** count under the name the pig-selection summary calls. */
    public final int countPigs(String domain) {
        return count(domain);
    }

    /**
     * A null domain counts rows with COUNT(*). Otherwise, with DISTINCT set, "pigs._id" gives
     * COUNT(DISTINCT pigs._id) and without it COUNT(pigs._id), which skips NULL values.
     */
    public final int count(String domain) {
        if (domain == null) {
            domain = "COUNT(*)";
        }
        else {
            domain = isOrdered() ? ColorMath.concat("COUNT(DISTINCT ", domain, ")") : ColorMath.concat("COUNT(", domain, ")");
        }

        DatabaseSession session = DatabaseManager.openSession();
        Cursor cursor = null;
        try {
            // ORDER BY is left out because it cannot change a count; limit 1 reads the single
            // aggregate row.
            cursor = runAggregateQuery("Count", session, domain, 1, false, false);
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            // The session is released even when the query throws; the cursor is closed first when
            // it was opened.
            session.release(false);
        }
    }

    public final int countOfColumn(String table, String domain) {
        return count(table + "." + domain);
    }

    /**
     * Selects the constant 1 with limit 1 and reports whether any row came back.
     */
    public final boolean exists() {
        DatabaseSession session = DatabaseManager.openSession();
        Cursor cursor = null;
        try {
            cursor = runAggregateQuery("Exists", session, "1", 1, false, false);
            // True only when a first row exists and its value is non-zero.
            return !(!cursor.moveToFirst() || cursor.getInt(0) == 0);

        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            session.release(false);
        }
    }

    /**
     * Without joins, the rows are deleted straight from the table with the WHERE text.
     * SQLiteDatabase.delete takes no join, so with joins the target rows are found by selecting
     * table._id through a copy of this whole query, and rows whose _id is IN that list are
     * deleted. The table must have an _id column.
     */
    public final int delete2() {
        DatabaseSession session = DatabaseManager.openSession();
        int result;
        String key = this.getKey();
        FieldKey[] scopes = getFields();

        try {
            if (JsonHelpers.isEmptyArray(scopes)) {
                result = session.getDatabase()
                        .delete(key, getDomain(), getArgsAsStrings());
            }
            else {
                // A private copy is used, so replacing the columns leaves this builder's columns
                // as they were.
                QueryBuilder query = new QueryBuilder(this, 1);

                // Select _id
                query.replaceTableColumns(key, false, "_id");

                // Query with _id resolved from inner table joins
                String subquery = "_id IN (" + query.toSql(false) + ")";

                // Every argument, including join arguments, binds into the subquery text, which
                // holds all the ? marks in the same order.
                result = session.getDatabase()
                        .delete(key, subquery, getArgsAsStrings());
            }
        }
        finally {
            session.release(false);
        }
        return result;
    }

    /**
     * Both branches work on a copy, so this builder keeps its WHERE whatever its mode. The extra
     * condition is ANDed before the delete.
     */
    public final int deleteWhere(String domain, Object... args) {
        switch (mode)
        {
            default:
            case 1:
            {
                QueryBuilder builder = new QueryBuilder(this, 1);
                builder.addWhere(domain, args);
                return builder.delete2();
            }
            case 0:
            {
                QueryBuilder builder = new QueryBuilder(this, 1);
                builder.addWhere(domain, args);
                return builder.delete2();
            }
        }
    }

    public final int updateRows(ContentValues values) {
        DatabaseSession session = DatabaseManager.openSession();
        int result;
        String key = this.getKey();
        FieldKey[] scopes = getFields();
        // The arguments are read before the try block; the same list serves both the direct update
        // and the _id subquery, since both hold the same ? marks.
        String[] queryArgs = getArgsAsStrings();

        try {
            if (JsonHelpers.isEmptyArray(scopes)) {
                result = session.getDatabase()
                        .update(key, values, getDomain(), queryArgs);
            }
            else {
                QueryBuilder query = new QueryBuilder(this, 1);

                // Select _id
                query.replaceTableColumns(key, false, "_id");

                // Update with _id resolved from inner table joins
                String subquery = "_id IN (" + query.toSql(false) + ")";

                result = session.getDatabase()
                        .update(key, values, subquery, queryArgs);
            }
        }
        finally {
            session.release(false);
        }
        return result;
    }

    /**
     * Runs raw UPDATE table SET set SQL with the query's WHERE, or with the same _id subquery as
     * delete2 when there are joins. Only the query's own arguments are bound, so a ? inside set
     * would take the first of them.
     */
    public final void updateSetClause(String set) {
        DatabaseSession session = DatabaseManager.openSession();
        String key = this.getKey();
        FieldKey[] scopes = getFields();

        try {
            StringBuilder builder = new StringBuilder("UPDATE ");
            builder.append(this.getKey())
                    .append(" SET ")
                    .append(set);

            if (JsonHelpers.isEmptyArray(scopes)) {
                if (!StringUtils.isEmpty(getDomain())) {
                    builder.append(" WHERE ")
                            .append(getDomain());
                }
            }
            else {
                // Update with _id resolved from inner table joins
                builder.append(" WHERE _id IN (");
                QueryBuilder query = new QueryBuilder(this, 1);
                // Select _id
                query.replaceTableColumns(key, false, "_id");
                builder.append(query.toSql(false))
                        .append(")");
            }

            String query = builder.toString();
            String[] queryArgs = getArgsAsStrings();

            // SQLiteDatabase.execSQL is called without a bind array when there are no arguments.
            if (queryArgs == null) {
                session.getDatabase().execSQL(query);
            }
            else {
                session.getDatabase().execSQL(query, queryArgs);
            }
        }
        finally {
            session.release(false);
        }
    }

    /**
     * Returns the first row's value of domain in ORDER BY order, or null when no row matches or
     * the value is NULL.
     */
    public final String scalarString(String domain) {
        DatabaseSession session = DatabaseManager.openSession();
        try {
            Cursor cursor = runAggregateQuery("Scalar", session, domain, 1, false, true);
            try {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            }
            finally {
                cursor.close();
            }
        }
        finally {
            session.release(false);
        }
    }

    public final String scalarStringOf(String table, String domain) {
        return scalarString(table + "." + domain);
    }

    public final Long scalarLong(String domain) {
        DatabaseSession session = DatabaseManager.openSession();
        try {
            Cursor cursor = runAggregateQuery("Scalar long", session, domain, 1, false, true);
            try {
                // A NULL cell gives null instead of 0, so callers can tell "no value" from zero.
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
            }
            finally {
                cursor.close();
            }
        }
        finally {
            session.release(false);
        }
    }

    public final Long scalarLongOf(String from, String domain) {
        return scalarLong(from + "." + domain);
    }

    public final Integer scalarInt(String domain) {
        DatabaseSession session = DatabaseManager.openSession();
        try {
            Cursor cursor = runAggregateQuery("Scalar int", session, domain, 1, false, true);
            try {
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : null;
            }
            finally {
                cursor.close();
            }
        }
        finally {
            session.release(false);
        }
    }

    /**
     * Reads the first row's date with JsonHelpers.getDateFromCursor and passes it through
     * JsonHelpers.fromUtcMidnight, which scalarDateTime does not do.
     */
    public final Date scalarDate(String domain) {
        DatabaseSession session = DatabaseManager.openSession();
        try {
            Cursor cursor = runAggregateQuery("Scalar date", session, domain, 1, false, true);
            try {
                return cursor.moveToFirst() && !cursor.isNull(0) ? JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(cursor, 0)) : null;
            }
            finally {
                cursor.close();
            }
        }
        finally {
            session.release(false);
        }
    }

    public final Date scalarDateTime(String domain) {
        DatabaseSession session = DatabaseManager.openSession();
        try {
            Cursor cursor = runAggregateQuery("Scalar date/time", session, domain, 1, false, true);
            try {
                return cursor.moveToFirst() && !cursor.isNull(0) ? JsonHelpers.getDateFromCursor(cursor, 0) : null;
            }
            finally {
                cursor.close();
            }
        }
        finally {
            session.release(false);
        }
    }

    /**
     * Reads every row (no limit) in ORDER BY order, with DISTINCT when the flag is set. NULL cells
     * come back as null entries.
     */
    public final String[] pluckStrings(String domain) {
        DatabaseSession session = DatabaseManager.openSession();
        try {
            Cursor cursor = runAggregateQuery("Pluck", session, domain, null, this.isOrdered(), true);
            try {
                // The array is sized from the cursor's row count, and each row is read by
                // position.
                int len = cursor.getCount();
                String[] results = new String[len];

                for (int i = 0; i < len; i++) {
                    cursor.moveToPosition(i);
                    results[i] = cursor.getString(0);
                }
                return results;
            }
            finally {
                cursor.close();
            }
        }
        finally {
            session.release(false);
        }
    }

    public final String[] pluckStringsOf(String table, String domain) {
        return pluckStrings(table + "." + domain);
    }

    public final Long[] pluckLongs(String domain) {
        DatabaseSession session = DatabaseManager.openSession();
        try {
            Cursor cursor = runAggregateQuery("Pluck long", session, domain, null, this.isOrdered(), true);
            try {
                int len = cursor.getCount();
                Long[] results = new Long[len];

                for (int i = 0; i < len; i++) {
                    cursor.moveToPosition(i);
                    // NULL cells are skipped and stay null in the Long array.
                    if (!cursor.isNull(0)) {
                        results[i] = cursor.getLong(0);
                    }
                }
                return results;
            }
            finally {
                cursor.close();
            }
        }
        finally {
            session.release(false);
        }
    }

    /** The Long values of table.domain (see pluckLongsOf). */
    public final Long[] pluck(String table, String domain) {
        return pluckLongsOf(table, domain);
    }

    public final Long[] pluckLongsOf(String table, String domain) {
        return pluckLongs(table + "." + domain);
    }

    public final Double[] pluckQuantities() {
        DatabaseSession session = DatabaseManager.openSession();
        try {
            // Always reads drugAdministrations.quantity, so the query must include that table.
            Cursor cursor = runAggregateQuery("Pluck double", session, "drugAdministrations.quantity", null, this.isOrdered(), true);
            try {
                int len = cursor.getCount();
                Double[] results = new Double[len];

                for (int i = 0; i < len; i++) {
                    cursor.moveToPosition(i);
                    if (!cursor.isNull(0)) {
                        results[i] = cursor.getDouble(0);
                    }
                }
                return results;
            }
            finally {
                cursor.close();
            }
        }
        finally {
            session.release(false);
        }
    }

    public final Date[] pluckDates(String table, String domain) {
        // The table and column are joined into one name before the query runs.
        domain = ViewUtils.join(table, ".", domain);
        DatabaseSession session = DatabaseManager.openSession();
        try {
            Cursor cursor = runAggregateQuery("Pluck date", session, domain, null, this.isOrdered(), true);
            try {
                int len = cursor.getCount();
                Date[] results = new Date[len];

                for (int i = 0; i < len; i++) {
                    cursor.moveToPosition(i);
                    if (!cursor.isNull(0)) {
                        results[i] = JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(cursor, 0));
                    }
                }
                return results;
            }
            finally {
                cursor.close();
            }
        }
        finally {
            session.release(false);
        }
    }

    public final Float averageGestationDuration() {
        DatabaseSession session = DatabaseManager.openSession();
        try {
            // AVG over no rows returns one row holding NULL, which comes back as null here.
            Cursor cursor = runAggregateQuery("Scalar float", session, "AVG(gestationDuration)", 1, false, true);
            try {
                return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getFloat(0) : null;
            }
            finally {
                cursor.close();
            }
        }
        finally {
            session.release(false);
        }
    }

    /** query under the name the survey result list calls: every row, as a copy to build on. */
    public QueryBuilder queryAll() {
        return query();
    }

    /** A mutable copy of this query, for callers that go on building on it. */
    public QueryBuilder query() {
        // Always a new mutable copy, even from a mutable builder, so edits on the result leave
        // this builder unchanged.
        return new QueryBuilder(this, 1);
    }

    /**
     * The cursor belongs to the caller, who must close it; the session comes from the caller too.
     */
    public final Cursor query(DatabaseSession session) {
        return queryAll(session);
    }

    /** The column of the first row in ORDER BY order, as scalarString. */
    public final String firstString(String domain) {
        return scalarString(domain);
    }

    public final String firstStringOf(String table, String domain) {
        return scalarStringOf(table, domain);
    }

    public final Long firstLong(String domain) {
        return scalarLong(domain);
    }

    public final Long firstLongOf(String table, String domain) {
        return scalarLongOf(table, domain);
    }

    public final QueryBuilder select(String name, boolean escaped, String... fields) {
        return addTableColumns(name, escaped, fields);
    }

    public final QueryBuilder selectColumns(String name, boolean escaped, String... fields) {
        return addTableColumns(name, escaped, fields);
    }

    public final QueryBuilder selectColumns(String... columns) {
        return addTableColumns(null, false, columns);
    }

    public final QueryBuilder sortBy(String tableDomain, String orderDomain, int direction, boolean numeric) {
        return orderBy(tableDomain, orderDomain, direction, numeric);
    }

    public final QueryBuilder sortBy(String tableDomain, int direction, String orderDomain) {
        // The arguments come in setOrder's order (table, direction, column), so this replaces the
        // whole ORDER BY.
        return setOrder(tableDomain, direction, orderDomain);
    }
    /** The name some callers use for appendFilters. */
    public static void appendCriteria(StringBuilder domain, ArrayList<Object> args, SqlFilter[] SQLFilters, boolean useAndForAll) {
        appendFilters(domain, args, SQLFilters, useAndForAll);
    }

    /** The name the join conditions of a correlated subquery use for appendFilters. */
    public static void appendJoins(StringBuilder domain, ArrayList<Object> args, SqlFilter[] joins, boolean useAndForAll) {
        appendFilters(domain, args, joins, useAndForAll);
    }

    /** Deletes the rows this query selects (delete2). */
    public final int delete() {
        return delete2();
    }

    /** The api action relations of this query that point at the given entity. */
    public final QueryBuilder byAssociatedEntity(Model entity) {
        QueryBuilder query = new QueryBuilder(this, 1);
        // The two ? marks bind the entity type, then its id, after any arguments already in WHERE.
        query.addWhere("apiActionRelations.associationType=? AND apiActionRelations.associationId=?", entity.getEntityType(), entity.getId());
        return query;
    }

    /** True when the query selects no row. */
    public final boolean isEmpty() {
        // Runs the exists query, so it costs one database round trip.
        return !exists();
    }

    /** Every bound argument of toSql's text, in placeholder order (see collectArgs). */
    public final Object[] getArguments() {
        return collectArgs(this);
    }

    // Names the callers use for the builder methods above; each one only forwards.

    public FieldRules joinTable(String table, String leftField, String rightTable, String rightField) {
        return innerJoinEq(table, leftField, rightTable, rightField);
    }

    public FieldRules join(String table, String leftField, String rightTable, String rightField) {
        return innerJoinEq(table, leftField, rightTable, rightField);
    }

    public FieldRules joinEq(String table, String leftField, String rightTable, String rightField) {
        return innerJoinEq(table, leftField, rightTable, rightField);
    }

    public FieldRules innerJoin(String table, String leftField, String rightTable, String rightField) {
        return innerJoinEq(table, leftField, rightTable, rightField);
    }

    public FieldRules leftJoin(String table, String leftField, String rightTable, String rightField) {
        return addLeftJoinEq(table, leftField, rightTable, rightField);
    }

    public FieldRules leftJoinEq(String table, String leftField, String rightTable, String rightField) {
        return addLeftJoinEq(table, leftField, rightTable, rightField);
    }

    public FieldRules joinOn(String table, SqlFilter... filters) {
        return innerJoinWhere(table, filters);
    }

    public FieldRules join(String table, SqlFilter... filters) {
        return innerJoinWhere(table, filters);
    }

    public FieldRules innerJoin(String table, SqlFilter... filters) {
        return innerJoinWhere(table, filters);
    }

    /** An inner join on a written condition, its arguments bound in order (addInnerJoin). */
    public QueryBuilder innerJoin(String table, String join, Object[] args) {
        return addInnerJoin(table, join, args);
    }

    public FieldRules joinWhere(String table, SqlFilter... filters) {
        return innerJoinWhere(table, filters);
    }

    public FieldRules leftJoinOn(String table, SqlFilter... filters) {
        return addLeftJoinWhere(table, filters);
    }

    public FieldRules leftJoinWhere(String table, SqlFilter... filters) {
        return addLeftJoinWhere(table, filters);
    }

    public FieldRules joinQuery(FieldRules subquery, String alias, String myField, String otherAlias, String theirField) {
        return innerJoinSubqueryEq(subquery, alias, myField, otherAlias, theirField);
    }

    public FieldRules joinSubquery(FieldRules subquery, String alias, String myField, String otherAlias, String theirField) {
        return innerJoinSubqueryEq(subquery, alias, myField, otherAlias, theirField);
    }

    public FieldRules joinSubquery(FieldRules subquery, String alias, SqlFilter... filters) {
        return innerJoinSubqueryWhere(subquery, alias, filters);
    }

    public FieldRules joinSubqueryEq(FieldRules subquery, String alias, String myField, String otherAlias, String theirField) {
        return innerJoinSubqueryEq(subquery, alias, myField, otherAlias, theirField);
    }

    public FieldRules innerJoin(FieldRules subquery, String alias, String myField, String otherAlias, String theirField) {
        return innerJoinSubqueryEq(subquery, alias, myField, otherAlias, theirField);
    }

    public FieldRules leftJoin(FieldRules subquery, String alias, String myField, String otherAlias, String theirField) {
        return addLeftJoinSubqueryEq(subquery, alias, myField, otherAlias, theirField);
    }

    public FieldRules leftJoinSubqueryEq(FieldRules subquery, String alias, String myField, String otherAlias, String theirField) {
        return addLeftJoinSubqueryEq(subquery, alias, myField, otherAlias, theirField);
    }

    public FieldRules leftJoinSubqueryWhere(FieldRules subquery, String alias, SqlFilter... filters) {
        return addLeftJoinSubqueryWhere(subquery, alias, filters);
    }

    /** The filters joined with AND into WHERE (see having). */
    public QueryBuilder where(SqlFilter... filters) {
        return having(filters);
    }

    public QueryBuilder whereAll(SqlFilter[] filters) {
        return having(filters);
    }

    public QueryBuilder withConditions(SqlFilter[] filters) {
        return having(filters);
    }

    public QueryBuilder withRule(SqlFilter... filters) {
        // ORs the filters into one group, while withRules ANDs each filter separately.
        return orConditions(filters);
    }

    public QueryBuilder withRules(SqlFilter... filters) {
        return having(filters);
    }

    public void addFilters(SqlFilter... filters) {
        addWhereCond(filters);
    }

    public void appendOrConditions(SqlFilter... filters) {
        addWhereOr(filters);
    }

    public QueryBuilder or(SqlFilter... filters) {
        return orConditions(filters);
    }

    public void addOrderBy(String tableDomain, String orderDomain, int direction, boolean numeric) {
        addOrder(tableDomain, orderDomain, direction, numeric);
    }

    public QueryBuilder withLimit(String tableDomain, String orderDomain, int direction, boolean numeric) {
        // Adds an ORDER BY term; no limit is stored on the builder.
        return orderBy(tableDomain, orderDomain, direction, numeric);
    }

    public QueryBuilder applyOrder(String tableDomain, String orderDomain, int direction, boolean numeric) {
        return orderBy(tableDomain, orderDomain, direction, numeric);
    }

    public QueryBuilder groupedBy(String table, String group) {
        return groupBy(table, group);
    }

    public void condition(String domain, Object... args) {
        addWhere(domain, args);
    }

    public void whereRaw(String domain) {
        // Adds the text with no arguments, so it must contain no ? marks.
        addWhere(domain);
    }

    public QueryBuilder withWhere(String domain) {
        return where(domain);
    }

    public QueryBuilder whereSql(String domain, Object[] args) {
        return where(domain, args);
    }

    public QueryBuilder filteredBy(String domain, Object[] args) {
        return where(domain, args);
    }

    public void matchNone() {
        // Adds the 1=0 condition straight to the mutable WHERE, whatever the mode.
        addFalseCondition();
    }

    public void matchNothing() {
        addFalseCondition();
    }

    public void whereNone() {
        addFalseCondition();
    }

    public QueryBuilder selectFrom(String table) {
        return from(table);
    }

    public QueryBuilder fromAlias(String table) {
        return from(table);
    }

    public QueryBuilder selectTable(String table) {
        return from(table);
    }

    /** copy() marks the query DISTINCT. */
    public QueryBuilder distinct() {
        return copy();
    }

    public String[] getColumn(String domain) {
        return pluckStrings(domain);
    }

    public String[] pluck(String domain) {
        return pluckStrings(domain);
    }

    /** The first row's table.domain as a long (scalarLongOf), e.g. the id of a single selected pig. */
    public Long pluckFirst(String table, String domain) {
        return scalarLongOf(table, domain);
    }

    public String pluckFirst(String domain) {
        return scalarString(domain);
    }

    public String firstValue(String domain) {
        return scalarString(domain);
    }

    public Integer selectInteger(String domain) {
        return scalarInt(domain);
    }

    public Integer scalarInteger(String domain) {
        return scalarInt(domain);
    }

    public Long queryLong(String domain) {
        return scalarLong(domain);
    }

    public Long[] pluckLongColumn(String domain) {
        return pluckLongs(domain);
    }

    public Cursor queryFirstN(int limit, DatabaseSession session) {
        return queryFirst(limit, session);
    }

    public Cursor cursor(int limit, DatabaseSession session) {
        return queryFirst(limit, session);
    }

    public Cursor cursor(DatabaseSession session) {
        return queryAll(session);
    }

    public Cursor fetch(DatabaseSession session) {
        return queryAll(session);
    }

    public Cursor execute(DatabaseSession session) {
        return queryAll(session);
    }

    public Cursor fetchCursor(DatabaseSession session) {
        return queryAll(session);
    }

    public Cursor queryCursor(DatabaseSession session) {
        return queryAll(session);
    }

    public int updateAll(ContentValues values) {
        return updateRows(values);
    }

    public void updateRaw(String set) {
        updateSetClause(set);
    }

    public QueryBuilder addSelect(String name, boolean escaped, String... fields) {
        return addTableColumns(name, escaped, fields);
    }

    public QueryBuilder withColumns(String name, boolean escaped, String... fields) {
        return addTableColumns(name, escaped, fields);
    }

    public QueryBuilder appendColumns(String name, boolean escaped, String... fields) {
        return addTableColumns(name, escaped, fields);
    }

    public QueryBuilder addColumns(String name, boolean escaped, String... fields) {
        return addTableColumns(name, escaped, fields);
    }

    public QueryBuilder selectColumn(String name, boolean escaped, String... fields) {
        // Replaces the column list, unlike the neighbouring methods that append.
        return setTableColumns(name, escaped, fields);
    }

    public QueryBuilder selectRaw(String name, boolean escaped, String... fields) {
        return addTableColumns(name, escaped, fields);
    }

    /** A mutable copy (query()). */
    public QueryBuilder toBuilder() {
        return query();
    }

    public QueryBuilder newQuery() {
        return query();
    }

    public QueryBuilder scoped() {
        return query();
    }

    /** A builder of this query made in the given mode of the copy constructor (1: a mutable copy with its own collections). */
    public QueryBuilder withFlags(int mode) {
        return new QueryBuilder(this, mode);
    }

    /** The frozen snapshot of this builder. */
    public QueryBuilder build() {
        return freeze();
    }

    /** Every column of the query's tables. */
    public QueryBuilder selectAll() {
        // The unqualified * selects the columns of every joined table as well.
        return addTableColumns(null, false, "*");
    }

    /** The rows matching all filters (having). */
    public QueryBuilder query(SqlFilter... filters) {
        return having(filters);
    }

    /** Getter names DatabaseTables reads the parts of a query by. */
    public String[] getColumns() {
        return getRequirements();
    }

    public String getTable() {
        return getKey();
    }

    public FieldKey[] getJoins() {
        return getFields();
    }

    public String getWhere() {
        return getDomain();
    }

    public String getGroupBy() {
        // Returns the joined GROUP BY text, while getFieldNames returns the terms as an array.
        return groupByClause();
    }

    public boolean getDistinct() {
        // Reads the distinct flag, the same value isOrdered reports.
        return isOrdered();
    }

    /**
     * The builder holds no LIMIT or OFFSET (a limit is passed to each query call, see
     * queryLimited), so both parts read null.
     */
    public Integer getLimit() {
        return null;
    }

    public Integer getOffset() {
        return null;
    }

    public QueryBuilder selectModels(String name, boolean escaped, String... fields) {
        return addTableColumns(name, escaped, fields);
    }

    /** The frozen snapshot (freeze). */
    public QueryBuilder toImmutable() {
        return freeze();
    }

    /** Adds one condition and its arguments to a where clause (appendClause). */
    public static void appendCondition(StringBuilder tokens, ArrayList<Object> args, String andor, String condition, Object... conditionArgs) {
        appendClause(tokens, args, andor, condition, conditionArgs);
    }

    /** Adds one column expression as it stands (appendColumns without a table). */
    public QueryBuilder appendColumn(String column) {
        // Goes through addTableColumns, so a frozen builder returns a copy that carries the
        // column.
        return appendColumns(null, false, column);
    }


    /** The values of table.column over the rows (pluckDates). */
    public final Date[] dateValues(String table, String column) {
        return pluckDates(table, column);
    }

    /** The values of table.column over the rows (pluckStringsOf). */
    public final String[] stringValues(String table, String column) {
        return pluckStringsOf(table, column);
    }
}
