/*
 * Runnable that sets a ContentLoadingProgressBar's visibility from its mode: mode 0 hides it with
 * GONE (8) and every other mode shows it with VISIBLE (0), so modes 1 and 7 behave the same. It
 * sets visibility directly rather than through the bar's own show or hide methods.
 */
package app.widget.compat;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarVisibilityTask implements Runnable {
    public final int mode;
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarVisibilityTask(ContentLoadingProgressBar contentLoadingProgressBar, int mode) {
        this.mode = mode;
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
                int ignoredValue = ContentLoadingProgressBar.S;
                contentLoadingProgressBar.setVisibility(8);
                return;
            default:
                contentLoadingProgressBar = this.progressBar;
                ignoredValue = ContentLoadingProgressBar.S;
                System.currentTimeMillis();
                contentLoadingProgressBar.setVisibility(0);
                return;
        }
    }
}
