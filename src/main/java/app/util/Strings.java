package app.util;

/**
 * Builds message texts from parts, e.g. concat("Pig '", syncId, "' cannot be found"); null parts
 * print as "null", as in string concatenation.
 */
public final class Strings {
    private Strings() {
    }

    public static String concat(Object... parts) {
        return appendAll(new StringBuilder(), parts);
    }

    /** Appends the parts to builder and returns the whole text. */
    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts);
    }

    /** True when the text is missing, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** At most the first maxLength characters (StringUtils.truncate). */
    public static String truncate(int maxLength, String text) {
        return app.farm.util.StringUtils.truncate(maxLength, text);
    }
}
