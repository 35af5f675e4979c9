package anim;

import android.animation.AnimatorListenerAdapter;

/**
 * Base of the app's animator listeners that act when an animation ends. The subclass overrides
 * onAnimationEnd; kind tells the listeners built on this base apart.
 */
public abstract class AnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;

    public AnimationEndListener(int kind) {
        this.kind = kind;
    }
}
