package app.foreground;

import android.widget.ProgressBar;

/**
 * ProgressBar calls that exist from API 24 on; callers check the API level first.
 */
public final class ProgressHelper {
    private ProgressHelper() {
    }

    /**
     * Moves the bar to the new progress with an animation.
     */
    public static void setProgress(ProgressBar progressBar, Integer progress) {
        progressBar.setProgress(progress.intValue(), true);
    }
}
