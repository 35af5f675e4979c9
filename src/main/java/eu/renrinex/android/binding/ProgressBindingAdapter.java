/*
 * Sets a ProgressBar's progress, treating null as 0, through ProgressBarUtils.setProgressAnimated
 * on API 24 and later and directly on older versions.
 */
package eu.renrinex.android.binding;

import android.os.Build;
import android.widget.ProgressBar;

import app.ui4.ProgressBarUtils;

public class ProgressBindingAdapter {
    public static void showDistributionProgress(ProgressBar progressBar, Number processed) {
        if (Build.VERSION.SDK_INT >= 24) {
            ProgressBarUtils.setProgressAnimated(progressBar, processed != null ? processed.intValue() : 0);
        } else {
            progressBar.setProgress(processed != null ? processed.intValue() : 0);
        }
    }
}
