/*
 * Wraps a drawable so it reports a fixed intrinsic width and height, and keeps a
 * WrappedConstantState so copies built from that state get the same size. Replacing the wrapped
 * drawable through a refreshes the state, and mutate gives this instance a state of its own once.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import i.g_2;

public final class WrappedDrawable extends g_2 {
    public WrappedConstantState constantState;
    public boolean mutated;

    public WrappedDrawable(Drawable drawable, int width, int height) {
        super(drawable);
        this.constantState = new WrappedConstantState(drawable != null ? drawable.getConstantState() : null, width, height);
    }

    @Override
    public final void a(Drawable drawable) {
        super.a(drawable);
        final WrappedConstantState wrappedConstantState = this.constantState;
        // The field is still null if a runs from the superclass constructor, before this
        // constructor assigns it, so that call skips the state update.
        if (wrappedConstantState != null) {
            wrappedConstantState.state = drawable != null ? drawable.getConstantState() : null;
            this.mutated = false;
        }
    }

    @Override
    public final ConstantState getConstantState() {
        // Returns null while the inner state is unset, so callers are never given a state whose
        // newDrawable would dereference null.
        return this.constantState.state != null ? this.constantState : null;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.constantState.height;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.constantState.width;
    }

    @Override
    public final Drawable mutate() {
        // The mutated flag makes this run once; width and height carry over into the new state.
        if (!mutated && super.mutate() == this) {
            Drawable drawable = Q;
            if (drawable != null) {
                drawable.mutate();
            }
            Drawable.ConstantState constantState = drawable != null ? drawable.getConstantState() : null;
            WrappedConstantState wrappedConstantState = this.constantState;
            int i = wrappedConstantState.width;
            int i2 = wrappedConstantState.height;
            this.constantState = new WrappedConstantState(constantState, i, i2);
            this.mutated = true;
        }
        return this;
    }
}
