package drawables;

import android.content.Context;

import app.icons2.IconDrawable;
import app.ui4.ClientUtils;

/**
 * Static helpers for icon drawables.
 */
public final class DrawableHelpers {
    private DrawableHelpers() {
    }

    /**
     * Sizes the icon to the dimension resource (read from the first context) and tints it with the
     * color resource (read from the second), as ClientUtils.setDimensionAndTint does.
     */
    public static void styleIcon(Context context, int dimenRes, IconDrawable icon, Context colorContext, int colorRes) {
        ClientUtils.setDimensionAndTint(context, dimenRes, icon, colorContext, colorRes);
    }
}
