package app.databinding.text;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

/**
 * Plays a status icon's animation (the round-up pig card): the animator set assigned to it, with the given duration
 * for each of its animators, played the given number of times in a row. animate() plays it again from the start.
 */
public final class TrailerReader {
    public final int repeatCount;
    public long duration;
    public AnimatorSet animatorSet;
    private int remaining;
    private boolean cancelled;

    public TrailerReader(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /** Starts the assigned set; nothing is played while none is assigned. */
    public void start() {
        AnimatorSet set = this.animatorSet;
        if (set == null) {
            return;
        }
        set.removeAllListeners();
        set.setDuration(this.duration);
        this.remaining = this.repeatCount;
        this.cancelled = false;
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after a cancel too; a cancelled run is not repeated.
                if (!cancelled && --remaining > 0) {
                    animation.start();
                }
            }
        });
        set.start();
    }

    /** Plays the animation again from its start, cutting a run that is still going. */
    public void animate() {
        AnimatorSet set = this.animatorSet;
        if (set == null) {
            return;
        }
        set.cancel();
        start();
    }
}
