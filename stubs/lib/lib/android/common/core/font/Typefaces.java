/*
 * Stand-in for Typefaces of the app maker's in-house Android library (no registry serves it).
 * The typefaces the screens use.
 */
package lib.android.common.core.font;

import android.graphics.Typeface;

public final class Typefaces {
    private Typefaces() {
    }

    /** The regular text typeface. */
    public static Typeface getDefault() {
        return Typeface.DEFAULT;
    }
}
