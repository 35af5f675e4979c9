/*
 * Keeps the shareable state of an icon drawable: its name, the wrapped vector's ConstantState,
 * tint, tint mode, size, gravity and bounds. newDrawable inflates a fresh VectorDrawable from the
 * wrapped state, builds a new IconState around that vector's own state carrying over name, tint
 * and tint mode, and hands both to IconDrawable. getChangingConfigurations defers to the wrapped
 * state.
 */
package app.icons2;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class IconState extends Drawable.ConstantState {
    public ColorStateList tint;
    // The icon's fixed height in pixels; 0 lets the vector fit the bounds.
    public int size;
    public final String iconName;
    public int tintMode;
    public final Drawable.ConstantState wrappedState;
    public final Rect bounds;
    public int gravity;

    public IconState(String name, Drawable.ConstantState state) {
        super();
        Intrinsics.checkNotNullParameter(name, "iconName");
        this.iconName = name;
        this.wrappedState = state;
        this.bounds = new Rect();
        // 17 is Gravity.CENTER, centering both horizontally and vertically.
        this.gravity = 17;
        this.tintMode = -1;
    }

    @Override
    public final int getChangingConfigurations() {
        Drawable.ConstantState state = this.wrappedState;
        if (state != null) {
            return state.getChangingConfigurations();
        }
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        Drawable.ConstantState state = this.wrappedState;
        Drawable.ConstantState constantState = null;
        // The wrapped state must yield a VectorDrawable or the cast throws; with no wrapped state,
        // the new drawable and its state stay null.
        VectorDrawable newDrawable = (VectorDrawable) (state != null ? state.newDrawable() : null);
        if (newDrawable != null) {
            constantState = newDrawable.getConstantState();
        }
        // Size, gravity and bounds are not copied, so the copy starts from the constructor
        // defaults.
        IconState iconState = new IconState(this.iconName, constantState);
        iconState.tint = this.tint;
        iconState.tintMode = this.tintMode;
        return new IconDrawable(newDrawable, iconState);
    }
}
