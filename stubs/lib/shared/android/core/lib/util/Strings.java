/*
 * Stand-in for Strings of the app maker's in-house Android library (no registry serves it).
 * String comparison.
 */
package shared.android.core.lib.util;

import java.util.Objects;

public final class Strings {
    private Strings() {
    }

    /** True when both are null or a.equals(b). */
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
