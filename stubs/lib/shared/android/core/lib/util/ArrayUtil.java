/*
 * Stand-in for ArrayUtil of the app maker's in-house Android library (no registry serves it).
 * Array conversions.
 */
package shared.android.core.lib.util;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** The boxed values unboxed in the same order; null gives null. */
    public static long[] toPrimitive(Long[] values) {
        if (values == null) {
            return null;
        }
        long[] result = new long[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }
}
