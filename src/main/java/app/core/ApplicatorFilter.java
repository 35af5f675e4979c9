package app.core;

import app.db.SqlFilter;

import ble.drugapplicator.IdalDevice;

/**
 * Small shared helpers: checks for the IDAL drug applicator, the mapping of 1-based option constants onto their
 * positions (sort direction, foreign-key delete rule), a case-insensitive SQL comparison and message concatenation.
 */
public final class ApplicatorFilter {

    private ApplicatorFilter() {
    }

    // ---------------------------------------------------------------- drug applicator

    /** Whether the current applicator connection is an IDAL device. */
    public static boolean isIdalDevice(Object connection) {
        return connection instanceof IdalDevice;
    }

    public static boolean matches(Object connection) {
        return connection instanceof IdalDevice;
    }

    public static boolean accepts(Object connection) {
        return connection instanceof IdalDevice;
    }

    // ---------------------------------------------------------------- option constants

    /** Sort direction 1 (ascending) or 2 (descending) as position 0 or 1. */
    public static int direction(int direction) {
        return direction - 1;
    }

    /** ON DELETE action 1 (cascade), 2 (set null) or 3 (restrict) as position 0, 1 or 2. */
    public static int toDeleteRule(int action) {
        return action - 1;
    }

    /** Transition kinds and back-stack directions are used by their own number. */
    public static int kindOf(int transition) {
        return transition;
    }

    public static int ordinalOf(int direction) {
        return direction;
    }

    public static int classify(int type) {
        return type;
    }

    // ---------------------------------------------------------------- SQL

    /** column compared with value by LIKE, so case-insensitively; wildcards around the value when asked. */
    public static SqlFilter sqlRawComparison(String table, String column, String value, boolean prependWildcard,
                                             boolean appendWildcard) {
        SqlFilter filter = new SqlFilter(table, column);
        filter.like(value, prependWildcard, appendWildcard);
        return filter;
    }

    // ---------------------------------------------------------------- messages

    public static String format(String text, Object value) {
        return text + value;
    }

    public static String concat(String text, Object value) {
        return text + value;
    }

    public static String join(String text, Object value) {
        return text + value;
    }

    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String buildMessage(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String buildPattern(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
