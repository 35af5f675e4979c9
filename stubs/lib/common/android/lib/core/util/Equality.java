/*
 * Stand-in for Equality of the app maker's in-house Android library (no registry serves it).
 * Null-safe comparisons.
 */
package common.android.lib.core.util;

import java.util.Objects;

public final class Equality {
    private Equality() {
    }

    /** True when both are null or a.equals(b). */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** True when value equals one of the candidates. */
    public static boolean isAnyOf(Object value, Object[] candidates) {
        for (Object candidate : candidates) {
            if (Objects.equals(value, candidate)) {
                return true;
            }
        }
        return false;
    }
}
