package app.util;

/**
 * String building helpers of the query and sync code: three-part messages and the start of an
 * SQL comparison.
 */
public final class ColorMath {
    private ColorMath() {
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String format(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    /**
     * A builder holding the column and the operator, ready for the compared value, e.g.
     * "createdAt" and "<=" give "createdAt<=".
     */
    public static StringBuilder startComparison(String column, String operator) {
        StringBuilder builder = new StringBuilder();
        builder.append(column);
        builder.append(operator);
        return builder;
    }

    /** A builder holding first and then second, ready for more parts. */
    public static StringBuilder startBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /** An aggregate column: function, expression and closing part with alias, e.g. "AVG(", "w", ") avg". */
    public static String aggregate(Object function, Object expression, Object alias) {
        return String.valueOf(function) + expression + alias;
    }
}
