package app.drawable;

import android.graphics.drawable.Drawable;

/**
 * Set as the callback of a drawable that another drawable wraps: invalidation and scheduling
 * requests of the inner drawable are passed on as the outer drawable's own, so whoever hosts the
 * outer drawable redraws it.
 */
public final class ForwardingCallback implements Drawable.Callback {
    public final Drawable owner;
    public final int kind;

    public ForwardingCallback(Drawable owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        owner.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        owner.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        owner.unscheduleSelf(what);
    }
}
