/*
 * Shows the round-up animation view when an animation starts. When the animation ends without
 * having been cancelled, it calls onCancelRoundUp on the fragment.
 */
package app.ui2;

import android.animation.Animator;
import android.view.View;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    public final RoundUpPigFragment fragment;
    /**
     * Reset at each start and set by onAnimationCancel, because Animator also calls onAnimationEnd
     * after a cancel.
     */
    public boolean cancelled;

    public VisibilityAnimatorListener(RoundUpPigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.fragment.getBinding().animationView.setVisibility(View.VISIBLE);
        this.cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            this.fragment.onCancelRoundUp();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
