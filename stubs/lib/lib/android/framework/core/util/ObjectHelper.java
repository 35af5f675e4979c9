/*
 * Stand-in for ObjectHelper of the app maker's in-house Android library (no registry serves it).
 * Null-safe comparison.
 */
package lib.android.framework.core.util;

import java.util.Objects;

public final class ObjectHelper {
    private ObjectHelper() {
    }

    /** True when both are null or a.equals(b). */
    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
