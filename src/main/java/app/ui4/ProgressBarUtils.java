/*
 * Sets a ProgressBar's value through the animated overload of setProgress, so the bar moves
 * smoothly instead of jumping.
 */
package app.ui4;

import android.widget.ProgressBar;

public abstract class ProgressBarUtils {
    public static void setProgressAnimated(ProgressBar progressBar, int progress) {
        progressBar.setProgress(progress, true);
    }
}
