package app.animation;

import android.animation.ValueAnimator;

import app.icons2.IconDrawable;

/**
 * Tints an icon with each color its animator gives (kind 3: the pulsing device icon of the Bluetooth connect
 * screen, animated between two colors by an ArgbEvaluator).
 */
public final class IconTintUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public IconTintUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ((IconDrawable) target).setTintColor((Integer) animator.getAnimatedValue());
    }
}
