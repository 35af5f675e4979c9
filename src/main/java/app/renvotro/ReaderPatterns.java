/*
 * Holds two shared regular expressions, one for data and one for terminators, both compiled
 * case-insensitive.
 */
package app.renvotro;

import java.util.regex.Pattern;

public abstract class ReaderPatterns {

    public static final Pattern DEFAULT_DATA_PATTERN = Pattern.compile("", Pattern.CASE_INSENSITIVE);

    public static final Pattern DEFAULT_TERM_PATTERN = Pattern.compile("", Pattern.CASE_INSENSITIVE);
}
