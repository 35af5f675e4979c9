/*
 * Resolves a few theme-driven display values and the screen density once, when constructed from a
 * Context, and keeps them in final fields.
 */
package ui.display;

import app.bindings.ThemeAttributes;

import app.databinding.text.ResourceReader;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Holds resolved display configuration values.
 */
public final class DisplayConfig {
    public final boolean isCompact;
    public final int minWidth;
    public final int minHeight;
    public final int maxHeight;
    public final float density;

    public DisplayConfig(@NonNull final Context context) {
        // Values are read from theme attributes by their resource ids
        isCompact = ThemeAttributes.resolveBoolean(2130969056, context, false);
        // Each lookup passes false or 0 as the fallback value for an attribute that is not
        // resolved.
        minWidth = ResourceReader.resolveInt(context, 2130969055, 0);
        minHeight = ResourceReader.resolveInt(context, 2130969054, 0);
        maxHeight = ResourceReader.resolveInt(context, 2130968891, 0);
        // Scale factor from the display metrics of the context's resources.
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Math.round on this double evaluates to 5, fixed at class initialization.
     */
    public static final int ROUNDED_RATIO = (int) Math.round(5.1000000000000005);
}
