/*
 * Stand-in for Fonts of the app maker's in-house Android library (no registry serves it).
 * The typefaces of the screens.
 */
package common.lib.android.core.font;

import android.graphics.Typeface;

public final class Fonts {
    private Fonts() {
    }

    /** The thin Roboto face the screens' section headers are set in. */
    public static Typeface getTypeface() {
        return Typeface.create("sans-serif-thin", Typeface.NORMAL);
    }
}
