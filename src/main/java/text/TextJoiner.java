package text;

/**
 * Joins a value between a prefix and a suffix, as the screens build their log messages:
 * join("'", "red", "'") gives "'red'".
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }
}
