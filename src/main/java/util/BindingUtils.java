package util;

import android.view.View;

import app.bindings.IconBindingAdapter;
import app.icons2.FontAwesomeIcon;

/**
 * Small helpers of the summary bindings: string joining and coloured count icons.
 */
public final class BindingUtils {

    private BindingUtils() {
    }

    /** Joins the two texts; a null part counts as the word "null", as string concatenation does. */
    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /** Sets icon on target tinted with the colour resource colorRes (read through view); size may be null. */
    public static void applyStyle(View view, int colorRes, View target, FontAwesomeIcon icon, Float size) {
        IconBindingAdapter.setTintedIcon(view, colorRes, target, icon, size);
    }
}
