/*
 * Stand-in for SimpleAnimatorListener of the app maker's in-house Android library (no registry serves it).
 * An AnimatorListener whose callbacks do nothing, so a subclass overrides only the ones it needs.
 */
package common.android.lib.core;

import android.animation.Animator;

public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
