package app.bindings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import androidx.appcompat.content.res.AppCompatResources;

public abstract class TypedArrayHelpers {

    /**
     * Returns the color state list of the attribute, preferring the one loaded from its resource id.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        // A non-zero resource id is tried through androidx.core.content.ContextCompat.c first. If that gives null, the
        // TypedArray's own value is used, which may also be null.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = androidx.core.content.ContextCompat.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /**
     * Same lookup for the TypedArray held in holder.S, with holder.h as the fallback.
     */
    public static ColorStateList getColorStateListFromHolder(Context context, io.sentry.Q2_2 holder, int index) {
        TypedArray attributes = (TypedArray) holder.S;
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = androidx.core.content.ContextCompat.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return holder.h(index);
    }

    /**
     * Reads a dimension, resolving it through the theme when the value is an attribute reference.
     */
    public static int getDimensionPixelSizeOrResolve(Context context, TypedArray a, int index, int defaultDimension) {
        TypedValue tv = new TypedValue();
        // Only attribute references are resolved through the theme. The temporary array is
        // recycled before returning; other values are read directly.
        if (a.getValue(index, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray resolvedAttributes = context.getTheme().obtainStyledAttributes(new int[]{tv.data});
            int size = resolvedAttributes.getDimensionPixelSize(0, defaultDimension);
            resolvedAttributes.recycle();
            return size;
        }
        return a.getDimensionPixelSize(index, defaultDimension);
    }

    public static boolean isLargeFontScale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // 1.3 and above counts as large: 1.3 does, 1.15 does not.
        return configuration.fontScale >= 1.3F;
    }

    public static Drawable getDrawableOrResource(
            Context context,
            TypedArray attributes,
            int index
    ) {
        // Same preference order as getColorStateList, loading drawables through AppCompatResources.a.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getDrawable(index);
    }
}
