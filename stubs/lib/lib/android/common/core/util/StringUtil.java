/*
 * Stand-in for StringUtil of the app maker's in-house Android library (no registry serves it).
 * String comparison.
 */
package lib.android.common.core.util;

import java.util.Objects;

public final class StringUtil {
    private StringUtil() {
    }

    /** True when both are null or a.equals(b). */
    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
