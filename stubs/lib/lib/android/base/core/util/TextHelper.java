/*
 * Stand-in for TextHelper of the app maker's in-house Android library (no registry serves it).
 * String checks.
 */
package lib.android.base.core.util;

public final class TextHelper {
    private TextHelper() {
    }

    /** True for null, "" or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
