/*
 * Stand-in for ColorHelper of the app maker's in-house Android library (no registry serves it).
 * Colour arithmetic on ARGB ints.
 */
package lib.android.framework.core.util;

public final class ColorHelper {
    private ColorHelper() {
    }

    /** The colour with its alpha byte replaced: withAlpha(0xFF336699, 128) gives 0x80336699. */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
