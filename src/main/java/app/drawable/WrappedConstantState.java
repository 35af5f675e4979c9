/*
 * Shared drawable state that remembers a fixed width and height and gives them to every
 * WrappedDrawable it creates, while cloning and configuration flags come from an inner platform
 * state that the owning WrappedDrawable may replace.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
    public Drawable.ConstantState state;
    
    public final int width;
    public final int height;

    public WrappedConstantState(Drawable.ConstantState state, int width, int height) {
        this.state = state;
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getChangingConfigurations() {
        // A missing inner state reports no changing configurations, which is 0.
        return state != null ? state.getChangingConfigurations() : 0;
    }

    @Override
    public final Drawable newDrawable() {
        // Dereferences state without a check, so it relies on state being set;
        // WrappedDrawable.getConstantState only hands this object out then.
        Drawable drawable = state.newDrawable();
        return new WrappedDrawable(drawable, this.width, this.height);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        Drawable drawable = state.newDrawable(res);
        return new WrappedDrawable(drawable, this.width, this.height);
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        Drawable drawable = state.newDrawable(res, theme);
        return new WrappedDrawable(drawable, this.width, this.height);
    }
}
