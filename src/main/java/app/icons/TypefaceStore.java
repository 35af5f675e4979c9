/*
 * Holds one settable typeface; the static default reads SecondaryTypefaceHolder's store instead.
 */
package app.icons;

import android.graphics.Typeface;

public final class TypefaceStore {
    public Typeface typeface;

    public static Typeface getDefaultTypeface() {
        return SecondaryTypefaceHolder.INSTANCE.store.typeface;
    }
}
