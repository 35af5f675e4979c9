/*
 * Reads values from the context's theme. resolveThemeAttribute is the shared lookup and returns
 * null when the attribute does not resolve. The other three methods build on it to read a boolean,
 * a touch-target dimension with a resource fallback, or an attribute that must exist.
 */
package app.bindings;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public abstract class ThemeAttributes {

    public static TypedValue resolveThemeAttribute(Context context, int resId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // resolveRefs is true, so a reference is followed to its final value.
        if (theme.resolveAttribute(resId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean getBooleanThemeAttribute(int attributeResId, Context view, boolean themeChoice) {

        TypedValue resolveThemeAttribute = resolveThemeAttribute(view, attributeResId);
        // Only a value of type 18 (TYPE_INT_BOOLEAN) is read. Any other type, or a missing
        // attribute, returns themeChoice. For example, data 0 gives false and any nonzero data
        // gives true.
        return (resolveThemeAttribute == null || resolveThemeAttribute.type != 18) ? themeChoice : resolveThemeAttribute.data != 0;
    }

    /**
     * Reads the theme's dimension attribute, falling back to a dimension resource when it is not a dimension.
     */
    public static int getDefaultIconSize(Context view) {
        // Reads minTouchTargetSize, not an icon attribute. Type 5 is TYPE_DIMENSION.
        TypedValue resolveThemeAttribute = resolveThemeAttribute(view, com.google.android.material.R.attr.minTouchTargetSize);
        // The int cast truncates the float, so 47.9 px becomes 47.
        return (int) ((resolveThemeAttribute == null || resolveThemeAttribute.type != 5) ? view.getResources().getDimension(com.google.android.material.R.dimen.mtrl_min_touch_target_size) : resolveThemeAttribute.getDimension(view.getResources().getDisplayMetrics()));
    }

    public static TypedValue requireThemeAttribute(final int attributeResId, Context context, String name) {
        TypedValue resolvedAttribute = resolveThemeAttribute(context, attributeResId);
        if (resolvedAttribute == null) {
            // The message names the caller's label and the attribute's resource name.
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", name, context.getResources().getResourceName(attributeResId)));
        }
        return resolvedAttribute;
    }
}
