/*
 * When a ripple circle's animation ends, removes that circle from its RippleView. While the view's
 * running flag is set it calls startRipples again, so ripples repeat until running is cleared.
 */
package app.widget;

import android.animation.Animator;

import eu.renrinex.android.widget.RippleView;

import android.animation.AnimatorListenerAdapter;

public final class RippleRemoveListener
        extends AnimatorListenerAdapter {
    public final RippleCircle circle;
    public final RippleView rippleView;

    public RippleRemoveListener(RippleView rippleView, RippleCircle circle) {
        this.rippleView = rippleView;
        this.circle = circle;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        final RippleCircle circle = this.circle;
        final RippleView rippleView = this.rippleView;
        rippleView.removeView(circle);
        if (rippleView.running) {
            rippleView.startRipples();
        }
    }
}
