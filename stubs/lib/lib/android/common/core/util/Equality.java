/*
 * Stand-in for Equality of the app maker's in-house Android library (no registry serves it).
 * Null-safe comparisons.
 */
package lib.android.common.core.util;

import java.util.Objects;

public final class Equality {
    private Equality() {
    }

    /** True when both are null or a.equals(b). */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** True when both are null or a.equals(b). */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
