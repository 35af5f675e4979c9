/*
 * Builds an SQL WHERE fragment in selection, with positional arguments for its ? placeholders in
 * selectionArgs. Each condition method replaces selection for columnName and resets the arguments.
 * Call negate before a condition to flip it, because the flag is read when the condition is built.
 * and and or append a finished filter and merge both argument arrays in order. Values are bound as
 * arguments only through equalToValue, create, exists and notExists; every other condition writes
 * its values into the SQL text.
 */
package app.db;

import android.database.DatabaseUtils;

import app.databinding.adapters.ViewUtils;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.util.ColorMath;

import java.lang.reflect.Array;
import java.util.Date;

public final class SqlFilter {

    public final String columnName;
    /**
     * Stays null until a condition runs; getSelection, and and or throw while it is null.
     */
    public String selection;
    /**
     * Set after and/or, and by an IN list with a null, so that a filter nested as the right side is
     * wrapped in parentheses.
     */
    public boolean grouped = false;
    /**
     * Arguments for the ? placeholders in selection, in order, or null when there are none.
     */
    public Object[] selectionArgs;
    /**
     * Never reset once set, so it flips every condition built on this filter afterwards.
     */
    public boolean negated;
    
    public SqlFilter() {
	this.columnName = null;
    }

    public SqlFilter(String columnName) {
	this.columnName = columnName;
    }

    public SqlFilter(String tableName, String column) {
	this.columnName = ViewUtils.joinWith(tableName, ".", column);
    }

    public static SqlFilter create(String select, Object... selectArgs) {
	SqlFilter filter = new SqlFilter();
	filter.selection = select;
	filter.selectionArgs = selectArgs;
	return filter;
    }
    
    public String getSelection() {
	String sel = selection;
	if (sel == null) {
	    throw new IllegalStateException("Filter was not defined.");
	}
	return sel;
    }

    /**
     * The other side is written in unquoted, so it can name a column or an expression. Negation
     * turns > into <=.
     */
    public void greaterThan(String column) {
	if (negated) {
	    selection = ViewUtils.joinWith(columnName, "<=", column);
	} else {
	    selection = ViewUtils.joinWith(columnName, ">", column);
	}
	selectionArgs = null;
	grouped = false; 
    }
    
    public void greaterThanTimestamp(Date value) {
	if (negated) {
	    // The time is written in epoch milliseconds after the operator.
	    selection = ColorMath.startComparison(columnName, "<=").append(value.getTime()).toString();
	} else {
	    selection = ColorMath.startComparison(columnName, ">").append(value.getTime()).toString();
	}
	selectionArgs = null;
	grouped = false;
    }
 

    public void greaterThanDate(Date value) {
	// Date columns hold UTC midnight, so the value is first moved to its day's midnight.
	greaterThanTimestamp(JsonHelpers.toUtcMidnight(value));
    }
    
    public void and(SqlFilter right) {
	if (selection == null) {
	    throw new IllegalStateException("First finish building this filter before adding another.");
	}
	
	// A grouped right side is wrapped in parentheses so that its own OR cannot bind across this
	// AND, as in a=? AND (b IN (1) OR b IS NULL).
	if (right.grouped) {
	    selection = selection + " AND (" + right.getSelection() + ")";
	} else {
	    selection = selection + " AND " + right.getSelection();
	}
	
	// Left arguments come before right ones, which matches the order of the ? placeholders in the
	// joined text.
	if (right.selectionArgs != null) {
	    if (selectionArgs == null) {
		selectionArgs = right.selectionArgs;
	    } else {
		Object[] combined = new Object[selectionArgs.length + right.selectionArgs.length];
		System.arraycopy(selectionArgs, 0, combined, 0, selectionArgs.length);
		System.arraycopy(right.selectionArgs, 0, combined, selectionArgs.length, right.selectionArgs.length);
		selectionArgs = combined;
	    }
	}
	// Marks the result as grouped, so it is parenthesized if it is later passed as the right side
	// of and or or.
	grouped = true;
    }

    public void lessThanTimestamp(Date value) {
	if (negated) {
	    selection = ColorMath.startComparison(columnName, ">=").append(value.getTime()).toString();
	} else {
	    selection = ColorMath.startComparison(columnName, "<").append(value.getTime()).toString();
	}
	selectionArgs = null;
	grouped = false;
    }
    
    public void lessThanDate(Date value) {
	lessThanTimestamp(JsonHelpers.toUtcMidnight(value));
    }
    
    public void between(Number minValue, Number maxValue) {
	selection = columnName;
	if (negated) {
	    selection = ViewUtils.appendSuffix(new StringBuilder(), selection, " NOT");
	}
	// BETWEEN includes both bounds. between(1, 5) gives col BETWEEN 1 AND 5, or col NOT BETWEEN 1
	// AND 5 when negated.
	selection = selection + " BETWEEN " + minValue + " AND " + maxValue;
	selectionArgs = null;
	grouped = false;
    }
    
    public void betweenTimestamps(Date minValue, Date maxValue) {
	between(minValue.getTime(), maxValue.getTime());
    }
    
    public void betweenDates(Date minDate, Date maxDate) {
	betweenTimestamps(JsonHelpers.toUtcMidnight(minDate), JsonHelpers.toUtcMidnight(maxDate));
    }
 
    public void equalTo(String column) {
        if (negated) {
            selection = ViewUtils.joinWith(columnName, "<>", column);
        } else {
            selection = ViewUtils.joinWith(columnName, "=", column);
        }
	selectionArgs = null;
	grouped = false;
    }
    
    /**
     * Matches the row id of the given model, as a bound argument.
     */
    public void equalTo(Model model) {
        equalToValue(model.getId());
    }

    /** Matches the given number (such as a row id) as a bound argument. */
    public void equalTo(Number value) {
        equalToValue(value);
    }

    public void equalToColumn(String tableName, String column) {
        equalTo(tableName + "." + column);
    }
    
    public void glob(String pattern) {
	StringBuilder filter = new StringBuilder(columnName);
	if (negated) {
	    filter.append(" NOT");
	}
	filter.append(" GLOB ");
	// appendEscapedSQLString quotes the pattern and doubles any apostrophes. GLOB is
	// case-sensitive and uses * and ? as wildcards.
	DatabaseUtils.appendEscapedSQLString(filter, pattern);
	selection = filter.toString();
	selectionArgs = null;
	grouped = false;
    }
    
    public void greaterThanNumber(Number value) {
	if (negated) {
	    selection = columnName + "<=" + value;
	} else {
	    selection = columnName + ">" + value;
	}
	selectionArgs = null;
	grouped = false;
    }
    
    public void inSubquery(FieldRules query) {
	StringBuilder filter = new StringBuilder(columnName);
	if (negated) {
	    filter.append(" NOT");
	}
	
        // Without selected columns the subquery selects the model's ids
        if (JsonHelpers.isEmptyArray(query.getRequirements())) {
            // A ModelFinder is made to select its model table's _id. Any other query selects _id
            // from its key, but only when the key is non-empty and contains no space.
            if (query instanceof ModelFinder) {
                query = query.addTableColumns(((ModelFinder) query).newModel().getTableName(), false, "_id");
            } else if (!StringUtils.isNullOrEmpty(query.getKey()) && !query.getKey().contains(" ")) {
                query = new QueryBuilder(query, 0).addTableColumns(query.getKey(), false, new String[]{"_id"});
            }
        }
	
	filter.append(" IN (").append(((QueryBuilder) query).toSql(true)).append(')');
	selection = filter.toString();
	selectionArgs = null;
	grouped = false;
    }
    
    /** The column is one of the given ids. */
    public void inValues(long[] ids) {
        java.util.ArrayList<Long> values = new java.util.ArrayList<>(ids.length);
        for (long id : ids) {
            values.add(id);
        }
        inValues(values);
    }

    /** The column is one of the given values. */
    public void inValues(String[] values) {
        inValues(java.util.Arrays.asList(values));
    }

    public void inValues(Iterable data) {
	String column = columnName;
	StringBuilder filter = new StringBuilder(column);
	if (negated) {
	    filter.append(" NOT");
	}
	filter.append(" IN (");
	
	boolean nullPresent = false;
	boolean firstToken = true;
	for (Object value : data) {
	    // NULL never matches in IN, so nulls are left out of the list and a separate IS NULL test
	    // is added instead.
	    if (value == null) {
		nullPresent = true;
		continue;
	    }
	    if (firstToken) {
		firstToken = false;
	    } else {
		filter.append(",");
	    }
	    appendValue(filter, value);
	}
	
	filter.append(')');
	if (nullPresent) {
	    // [1, null, 3] gives col IN (1,3) OR col IS NULL; when negated it gives col NOT IN (1,3)
	    // AND col IS NOT NULL.
	    filter.append(negated ? " AND " : " OR ").append(column);
	    filter.append(negated ? " IS NOT NULL" : " IS NULL");
	}
	selection = filter.toString();
	selectionArgs = null;
	// The combined form contains OR or AND, so it is flagged grouped and gets parentheses when
	// nested.
	grouped = nullPresent;
    }
    
    public void inArray(Object data) {
	String column = columnName;
	StringBuilder filter = new StringBuilder(column);
	if (negated) {
	    filter.append(" NOT");
	}
	filter.append(" IN (");
	
	// Reflection accepts primitive arrays such as int[] as well as object arrays; a non-array
	// argument throws IllegalArgumentException.
	int length = Array.getLength(data);
	boolean nullPresent = false;
	boolean firstToken = true;
	for (int i = 0; i < length; ++i) {
	    Object value = Array.get(data, i);
	    
	    if (value == null) {
		nullPresent = true;
	    } else {
		if (firstToken) {
		    firstToken = false;
		} else {
		    filter.append(",");
		}
		appendValue(filter, value);
	    }
	}
	
	filter.append(')');
	if (nullPresent) {
	    filter.append(negated ? " AND " : " OR ").append(column);
	    filter.append(negated ? " IS NOT NULL" : " IS NULL");
	}
	selection = filter.toString();
	selectionArgs = null;
	grouped = nullPresent;
    }
    
    public static void appendValue(StringBuilder builder, Object value) {
	// Strings are quoted and escaped, Dates become epoch milliseconds, Booleans become 1 or 0, and
	// anything else uses toString.
	if (value instanceof String) {
	    DatabaseUtils.appendEscapedSQLString(builder, (String) value);
	} else if (value instanceof Date) {
	    builder.append(((Date) value).getTime());
	} else if (value instanceof Boolean) {
	    builder.append(((Boolean) value).booleanValue() ? '1' : '0');
	} else {
	    builder.append(value);
	}
    }
    
    public void equalToValue(Object value) {
	// A null value becomes IS NULL (or IS NOT NULL when negated), because col=? with a null
	// argument matches no row.
	if (value == null) {
	    isNull();
	    return;
	}
	if (negated) {
	    selection = ViewUtils.concatSuffix(columnName, "<>?");
	} else {
	    selection = ViewUtils.concatSuffix(columnName, "=?");
	}
	
	selectionArgs = new Object[] {value};
	grouped = false;
    }
    
    public void isNull() {
	if (negated) {
	    selection = ViewUtils.concatSuffix(columnName, " IS NOT NULL");
	} else {
	    selection = ViewUtils.concatSuffix(columnName, " IS NULL");
	}
	selectionArgs = null;
	grouped = false;
    }
    
    public void equalToDate(Date value) {
	equalToValue(JsonHelpers.toUtcMidnight(value));        
    }
    
    /**
     * These characters get a backslash in like, so that they match literally under ESCAPE '\'.
     */
    public final static char[] ESCAPE_CHARS = new char[] {
	'\\','_','%'
    };
    
    /**
     * like("50%_a", false, true) gives col LIKE '50\%\_a%' ESCAPE '\'. Apostrophes are doubled
     * rather than escaped.
     */
    public void like(String searchTerm, boolean prependWildcard, boolean appendWildcard) {
	StringBuilder filter = new StringBuilder(columnName);
	if (negated) {
	    filter.append(" NOT");
	}
	
	filter.append(" LIKE '");
	if (prependWildcard) {
	    filter.append('%');
	}
	for (int i = 0, length = searchTerm.length(); i < length; ++i) {
	    char ch = searchTerm.charAt(i);
	    
	    if (ch == '\'') {
		filter.append("''");
	    } else {
		for (char escape : ESCAPE_CHARS) {
		    if (ch == escape) {
			filter.append("\\");
			break;
		    }
		}		
		filter.append(ch);
	    }
	}
	if (appendWildcard) {
	    filter.append('%');
	}
	
	filter.append("' ESCAPE '\\'");
	selection = filter.toString();
	selectionArgs = null;
	grouped = false;
    }
    
    public void whereNull() {
	isNull();
    }
    
    public void negate() {
	negated = true;
    }
    
    public static SqlFilter exists(FieldRules query) {
        // A query with no selected columns is wrapped to select the constant 1. LIMIT 1 stops the
        // subquery after its first row.
        if (query.getRequirements() == null) {
	    QueryBuilder  wrapper = new QueryBuilder(query, 1);
	    wrapper.appendTableColumns(null, false, new String[] {"1"});
	    query = wrapper;
	}
	
        SqlFilter filter = new SqlFilter();
        filter.selection = "EXISTS(" + ((QueryBuilder) query).toSql(false) + " LIMIT 1)";
        // The subquery's arguments are carried along so that its placeholders can be bound.
        filter.selectionArgs = QueryBuilder.collectArgs(query);
        return filter;
    }
    
    public static SqlFilter notExists(FieldRules query) {
        if (query.getRequirements() == null) {
	    QueryBuilder wrapper = new QueryBuilder(query, 1);
	    wrapper.appendTableColumns(null, false, new String[] {"1"});
	    query = wrapper;
	}
	
        SqlFilter filter = new SqlFilter();
        filter.selection = "NOT EXISTS(" + ((QueryBuilder) query).toSql(false) + " LIMIT 1)";
        filter.selectionArgs = QueryBuilder.collectArgs(query);
        return filter;
    }
    
    public void or(SqlFilter right) {
	if (selection == null) {
	    throw new IllegalStateException("First finish building this filter before adding another.");
	}
	
	if (right.grouped) {
	    selection = selection + " OR (" + right.getSelection() + ")";
	} else {
	    selection = selection + " OR " + right.getSelection();
	}
	
	if (right.selectionArgs != null) {
	    if (selectionArgs == null) {
		selectionArgs = right.selectionArgs;
	    } else {
		Object[] combined = new Object[selectionArgs.length + right.selectionArgs.length];
		System.arraycopy(selectionArgs, 0, combined, 0, selectionArgs.length);
		System.arraycopy(right.selectionArgs, 0, combined, selectionArgs.length, right.selectionArgs.length);
		selectionArgs = combined;
	    }
	}
	grouped = true;
    }

    /** Later than the time (see greaterThanTimestamp): date-time columns hold milliseconds. */
    public void greaterThan(Date value) {
        greaterThanTimestamp(value);
    }

    /** At or after the time: column >= value in milliseconds (negated: before it). */
    public void notBefore(Date value) {
        // The time is compared in epoch milliseconds.
        selection = ColorMath.startComparison(columnName, negated ? "<" : ">=").append(value.getTime()).toString();
        selectionArgs = null;
        grouped = false;
    }

    /** At or before the time: column <= value in milliseconds (negated: after it). */
    public void notAfter(Date value) {
        selection = ColorMath.startComparison(columnName, negated ? ">" : "<=").append(value.getTime()).toString();
        selectionArgs = null;
        grouped = false;
    }

    /** A condition given as SQL text without arguments. */
    public static SqlFilter raw(String sql) {
        return create(sql);
    }

    /** Equal to another column or SQL expression (see equalTo(String)). */
    public void equalToExpr(String expression) {
        equalTo(expression);
    }

    // Names the callers use for the conditions above; each one only forwards.

    public void isEqualTo(Object value) {
        equalToValue(value);
    }

    public void equalToInt(int value) {
        equalTo(Integer.valueOf(value));
    }

    public void lessThanOrEqual(Date value) {
        notAfter(value);
    }

    /** Date columns hold UTC midnight, so the same day is equality with that day (equalToDate). */
    public void sameDay(Date value) {
        equalToDate(value);
    }

    public void contains(String searchTerm, boolean prependWildcard, boolean appendWildcard) {
        like(searchTerm, prependWildcard, appendWildcard);
    }

    public void setValues(Object[] values) {
        inArray(values);
    }

    public void in(FieldRules query) {
        inSubquery(query);
    }

    /** in under the name the observation search calls: the column's value is among the subquery's rows. */
    public void inQuery(FieldRules query) {
        inSubquery(query);
    }

    /**
     * Throws IllegalStateException while no condition has been set.
     */
    public String toSql() {
        return getSelection();
    }

    /** Between two times, both included (see betweenTimestamps): date-time columns hold milliseconds. */
    public void between(Date minValue, Date maxValue) {
        betweenTimestamps(minValue, maxValue);
    }
}
