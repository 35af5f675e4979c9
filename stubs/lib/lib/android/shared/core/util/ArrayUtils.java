/*
 * Stand-in for ArrayUtils of the app maker's in-house Android library (no registry serves it).
 * Array conversions.
 */
package lib.android.shared.core.util;

import java.util.Collection;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The numbers as a long array in the same order; null gives null. */
    public static long[] toLongArray(Collection<? extends Number> values) {
        if (values == null) {
            return null;
        }
        long[] result = new long[values.size()];
        int i = 0;
        for (Number value : values) {
            result[i++] = value.longValue();
        }
        return result;
    }
}
