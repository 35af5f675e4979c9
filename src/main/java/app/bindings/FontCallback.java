/*
 * Abstract callback with two hooks: one for a failure with an int reason and one for a retrieved
 * Typeface with a flag.
 */
package app.bindings;

import android.graphics.Typeface;

public abstract class FontCallback {
    public FontCallback() {
    }

    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean flag);
}
