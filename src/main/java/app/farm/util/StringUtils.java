package app.farm.util;

import android.os.Build;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Null-safe string helpers: emptiness checks, trimming, comparisons, code normalisation, label stepping
 * ("7" to "8", "009" to "010", "B" to "C", "Z" to "AA") and turning identifiers into words.
 */
public final class StringUtils {

    /** Word boundaries inside an identifier: before an upper-case letter that follows a lower-case one or a digit. */
    public static final Pattern pattern = Pattern.compile("(?<=[a-z0-9])(?=[A-Z])|[_\\s]+");
    public static final Pattern PATTERN = pattern;

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private StringUtils() {
    }

    // ---------------------------------------------------------------- checks

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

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

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /** Input that may be left out (blank). */
    public static boolean isSkippable(String text) {
        return isBlank(text);
    }

    /** Input that holds something besides white space. */
    public static boolean isValid(String text) {
        return !isBlank(text);
    }

    /** Non-empty and only the digits 0-9. */
    public static boolean isDigits(String text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumeric(String text) {
        return isDigits(text);
    }

    /** A numeric label written with leading zeros, e.g. "01". */
    public static boolean isPadded(String label) {
        return label != null && label.length() > 1 && label.charAt(0) == '0';
    }

    public static boolean contains(String text, String part, boolean ignoreCase) {
        if (text == null || part == null) {
            return false;
        }
        if (ignoreCase) {
            return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
        }
        return text.contains(part);
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) {
        return equals(a, b, ignoreCase);
    }

    // ---------------------------------------------------------------- trimming

    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    public static String trimmed(String text) {
        return trim(text);
    }

    /** The trimmed text, or null when nothing is left. */
    public static String trimToNull(String text) {
        String trimmed = trim(text);
        return isEmpty(trimmed) ? null : trimmed;
    }

    public static String nullIfBlank(String text) {
        return isBlank(text) ? null : text;
    }

    public static String nullIfEmpty(String text) {
        return isEmpty(text) ? null : text;
    }

    public static String emptyToNull(String text) {
        return isEmpty(text) ? null : text;
    }

    public static String clean(String text) {
        return trimToNull(text);
    }

    public static String toBarcode(String text) {
        return trimToNull(text);
    }

    public static String toDisplayName(String name) {
        return name == null ? "" : name.trim();
    }

    /** At most the first maxLength characters. */
    public static String truncate(int maxLength, String text) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }

    /** At most the first maxLength characters (truncate), as a code is shown in a title. */
    public static String abbreviate(int maxLength, String text) {
        return truncate(maxLength, text);
    }

    public static String left(int length, String text) {
        return truncate(length, text);
    }

    public static String formatTag(int maxLength, String tag) {
        return truncate(maxLength, tag);
    }

    /** A logcat tag; before API 24 (minSdk here) tags are limited to 23 characters. */
    public static String logTag(int minSdk, String tag) {
        if (Build.VERSION.SDK_INT >= minSdk) {
            return tag;
        }
        return truncate(23, tag);
    }

    // ---------------------------------------------------------------- codes

    /** A code as the app stores it: without white space, upper case. Null stays null. */
    public static String normalize(String code) {
        if (code == null) {
            return null;
        }
        return code.replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
    }

    /** text without the leading padding characters, e.g. a GTIN without its leading zeros. */
    public static String normalize(String text, char padding) {
        if (text == null) {
            return null;
        }
        int start = 0;
        while (start < text.length() && text.charAt(start) == padding) {
            start++;
        }
        return text.substring(start);
    }

    public static String normalize(int defaults, String code) {
        return normalize(code);
    }

    public static String format(int defaults, String code) {
        return normalize(code);
    }

    public static String normalizeCode(String code) {
        return normalize(code);
    }

    // ---------------------------------------------------------------- labels

    /**
     * The label steps further: digits keep their width ("009" + 1 is "010"), letters count in base 26 and keep the
     * case of the first letter ("Z" + 1 is "AA"), and a label ending in digits steps those ("B09" + 1 is "B10").
     * Null when the label cannot be stepped or would go below the first label.
     */
    public static String increment(int steps, String label) {
        if (isBlank(label)) {
            return null;
        }
        if (isDigits(label)) {
            long value = Long.parseLong(label) + steps;
            if (value < 0) {
                return null;
            }
            return String.format(Locale.ROOT, "%0" + label.length() + "d", value);
        }
        if (label.matches("[a-zA-Z]+")) {
            long value = 0;
            for (int i = 0; i < label.length(); i++) {
                value = value * ALPHABET.length + (Character.toUpperCase(label.charAt(i)) - 'A');
            }
            value += steps;
            if (value < 0) {
                return null;
            }
            String letters = encodeLetters(label.length(), value);
            return Character.isLowerCase(label.charAt(0)) ? letters.toLowerCase(Locale.ROOT) : letters;
        }
        int start = label.length();
        while (start > 0 && Character.isDigit(label.charAt(start - 1))) {
            start--;
        }
        if (start == label.length()) {
            return null;
        }
        String number = increment(steps, label.substring(start));
        return number == null ? null : label.substring(0, start) + number;
    }

    public static String offsetLabel(int offset, String label) {
        return increment(offset, label);
    }

    /** value in base 26 with A-Z, padded with 'A' to minLength letters. */
    private static String encodeLetters(int minLength, long value) {
        StringBuilder builder = new StringBuilder();
        do {
            builder.append(ALPHABET[(int) (value % ALPHABET.length)]);
            value /= ALPHABET.length;
        } while (value > 0);
        while (builder.length() < minLength) {
            builder.append(ALPHABET[0]);
        }
        return builder.reverse().toString();
    }

    // ---------------------------------------------------------------- words

    /** Appends identifier as lower-case words ("litterBornOn" gives "litter born on"), the first capitalised if asked. */
    public static void appendWords(String identifier, StringBuilder builder, boolean capitalize) {
        boolean first = true;
        for (String word : pattern.split(identifier)) {
            if (word.isEmpty()) {
                continue;
            }
            if (!first) {
                builder.append(' ');
            }
            String lower = word.toLowerCase(Locale.ROOT);
            if (first && capitalize) {
                builder.append(Character.toUpperCase(lower.charAt(0))).append(lower, 1, lower.length());
            } else {
                builder.append(lower);
            }
            first = false;
        }
    }

    public static void appendHumanized(String identifier, StringBuilder builder, boolean capitalize) {
        appendWords(identifier, builder, capitalize);
    }
}
