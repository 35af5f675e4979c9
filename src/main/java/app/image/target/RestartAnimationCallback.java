package app.image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.lang.ref.WeakReference;

/**
 * Starts an animated drawable again each time it ends, so a status spinner keeps turning while its
 * view exists (the app's role of DrawableTarget kind 1). The view is held through a
 * WeakReference; once it is gone the callback unregisters itself.
 */
public final class RestartAnimationCallback extends Animatable2Compat.AnimationCallback {
    public final WeakReference<View> viewRef;

    public RestartAnimationCallback(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        View view = viewRef.get();
        if (view == null && drawable instanceof AnimatedVectorDrawableCompat) {
            ((AnimatedVectorDrawableCompat) drawable).unregisterAnimationCallback(this);
        }
        // The restart is posted to the view rather than run inside the end callback.
        if (view != null && drawable instanceof Animatable) {
            view.post(((Animatable) drawable)::start);
        }
    }
}
