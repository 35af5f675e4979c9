package signal;

import android.content.Context;

/**
 * The signals a scan screen shows on its scan ripple, as colour resources: the same colours the
 * scan results use (ScanPigFragment.showTagFeedback) and the waiting look of the status card.
 */
public final class ScanSignals {

    private ScanSignals() {
    }

    /** The scanned pig or pen is taken (the colour of a successful scan). */
    public static int scanned(Context context) {
        return 2131100945;
    }

    /** The scanned pig is already done (the colour of an already handled scan). */
    public static int done(Context context) {
        return 2131099954;
    }

    /** The scan waits for the applicator (the waiting colour of the status card). */
    public static int waiting(Context context) {
        return 2131100997;
    }

    /** Something needs the user's attention (the colour of a failed scan). */
    public static int warning(Context context) {
        return 2131099793;
    }
}
