/*
 * Stand-in for StringUtils of the app maker's in-house Android library (no registry serves it).
 * String checks.
 */
package shared.android.lib.core.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
