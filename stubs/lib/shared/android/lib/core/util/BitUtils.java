/*
 * Stand-in for BitUtils of the app maker's in-house Android library (no registry serves it).
 * Bit tests on ints.
 */
package shared.android.lib.core.util;

public final class BitUtils {
    private BitUtils() {
    }

    /** True when any bit of the mask is set in value. */
    public static boolean isSet(int value, int mask) {
        return (value & mask) != 0;
    }
}
