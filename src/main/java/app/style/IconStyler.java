package app.style;

import android.content.Context;

import app.icons2.IconDrawable;
import app.ui4.ClientUtils;

/**
 * Sizes and tints an icon drawable (ClientUtils.setDimensionAndTint) for the pregnancy form.
 */
public final class IconStyler {

    private IconStyler() {
    }

    /** The size from dimenRes read through context, the tint from colorRes read through context2. */
    public static void applySizeAndColor(Context context, int dimenRes, IconDrawable iconDrawable, Context context2, int colorRes) {
        ClientUtils.setDimensionAndTint(context, dimenRes, iconDrawable, context2, colorRes);
    }
}
