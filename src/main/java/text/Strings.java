package text;

import java.util.Objects;

/**
 * String helpers of the activities: null-safe equality, and joining the parts of a label that are
 * not blank.
 */
public final class Strings {
    private Strings() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Joins the parts that are neither null nor blank, separated by a space: {"Pen 4", ""} gives
     * "Pen 4", {"Pen 4", "Farrowing"} gives "Pen 4 Farrowing".
     */
    public static String joinNonBlank(String[] parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.trim().isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(part);
        }
        return builder.toString();
    }
}
