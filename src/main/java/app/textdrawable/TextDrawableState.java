/*
 * Mutable set of text, size, corner radius, padding and colour fields that serves as
 * TextDrawable's ConstantState. newDrawable builds a TextDrawable that copies these fields, so
 * later changes here do not reach drawables that already exist.
 */
package app.textdrawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class TextDrawableState extends Drawable.ConstantState {
    public String text;

    public float textSize;

    public float radius;

    public float horizontalPadding;

    public float verticalPadding;

    @ColorInt
    public int textColor;

    @ColorInt
    public int backgroundColor;

    @NonNull
    @Override
    public Drawable newDrawable() {
        return new TextDrawable(this);
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
