/*
 * Stand-in for ObjectUtils of the app maker's in-house Android library (no registry serves it).
 * Null-safe comparison.
 */
package shared.android.lib.core.util;

import java.util.Objects;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    /** True when both are null or a.equals(b). */
    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
