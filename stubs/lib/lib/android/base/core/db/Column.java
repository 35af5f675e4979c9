/*
 * Stand-in for the column condition of the app maker's in-house Android database library (no registry
 * serves it). Each condition method sets the WHERE fragment and its arguments and returns this column, so
 * conditions read as new Column("pigs", "_id").isEqualTo(id). Values go in as ? arguments.
 */
package lib.android.base.core.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Column {
    public final String name;
    private String selection;
    private final List<Object> selectionArgs = new ArrayList<>();

    public Column(String name) {
        this.name = name;
    }

    public Column(String table, String name) {
        this.name = table + "." + name;
    }

    /** A null value becomes IS NULL, since "= NULL" is never true in SQL. */
    public Column isEqualTo(Object value) {
        if (value == null) {
            return isNull();
        }
        return set(name + "=?", value);
    }

    public Column equalsColumn(String table, String column) {
        return set(name + "=" + table + "." + column);
    }

    public Column isNull() {
        return set(name + " IS NULL");
    }

    public Column isGreaterThan(Object value) {
        return set(name + ">?", value);
    }

    /** Joins the other condition with OR; the result is wrapped so it combines safely with AND. */
    public Column or(Column other) {
        selection = "(" + getSelection() + " OR " + other.getSelection() + ")";
        selectionArgs.addAll(other.selectionArgs);
        return this;
    }

    public String getSelection() {
        if (selection == null) {
            throw new IllegalStateException("No condition was set on column " + name);
        }
        return selection;
    }

    public Object[] getSelectionArgs() {
        return selectionArgs.toArray();
    }

    private Column set(String condition, Object... args) {
        selection = condition;
        selectionArgs.clear();
        selectionArgs.addAll(Arrays.asList(args));
        return this;
    }
}
