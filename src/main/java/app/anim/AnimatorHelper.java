package app.anim;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * The countdown of the round-up screens: a progress bar that runs down from full to empty. Its listeners act when it
 * ends (the scanned pig's card then closes by itself) or is cancelled (the user took over).
 */
public final class AnimatorHelper {

    /** How long the countdown runs. */
    public static final long COUNTDOWN_DURATION_MS = 5000L;

    private AnimatorHelper() {
    }

    /** A new, not yet started countdown on the bar's progress, from its maximum down to 0 at an even pace. */
    public static ObjectAnimator createProgressAnimator(ProgressBar progressBar) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getMax(), 0);
        animator.setDuration(COUNTDOWN_DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
}
