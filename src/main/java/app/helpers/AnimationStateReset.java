/*
 * Animator listener that settles a TooltipPopup when its animation stops. Both end and cancel
 * clear the popup's animator field, and a normal end also moves state 1 to 0 and state 3 to 2.
 */
package app.helpers;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

import app.widget.TooltipPopup;

public final class AnimationStateReset extends AnimatorListenerAdapter {
    public final TooltipPopup popup;

    public AnimationStateReset(final TooltipPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        // Cancel only clears the animator and leaves the state as it was.
        this.popup.animator = null;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        final TooltipPopup popup = this.popup;
        popup.animator = null;
        final int current = popup.state;
        // Any other state is left untouched.
        if (current == 1) {
            popup.setState(0);
        } else if (current == 3) {
            popup.setState(2);
        }
    }
}
