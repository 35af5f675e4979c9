/*
 * Animator listener that restores a view's background once an animation stops, whether it ended or
 * was cancelled.
 */
package app.helpers;

import android.animation.AnimatorListenerAdapter;

import views.QuantityFormatter;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import java.util.WeakHashMap;

public final class ViewBackgroundReset extends AnimatorListenerAdapter {
    public final int backgroundColor;
    public final int backgroundResource;
    public final View view;

    public ViewBackgroundReset(final View view, final int backgroundResource, final int backgroundColor) {
        this.view = view;
        this.backgroundResource = backgroundResource;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        this.onAnimationEnd(animator);
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        // Clears the tag stored under this fixed key before any background is set, on every path.
        this.view.setTag(2131296416, null);
        final int backgroundResource = this.backgroundResource;
        // A non-zero resource takes precedence over the colour.
        if (backgroundResource != 0) {
            this.view.setBackgroundResource(backgroundResource);
            return;
        }
        final int backgroundColor = this.backgroundColor;
        // A fully transparent colour removes the background instead of painting it: 0x00FF0000
        // leads to setBackground(null).
        if (Color.alpha(backgroundColor) > 0) {
            this.view.setBackgroundColor(backgroundColor);
        }
        else {
            final WeakHashMap viewMap = QuantityFormatter.viewMap;
            this.view.setBackground(null);
        }
    }
}
