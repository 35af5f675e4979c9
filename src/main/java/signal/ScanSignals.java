package signal;

import android.content.Context;
import eu.renrinex.android.R;

/**
 * The signals a scan screen shows on its scan ripple, as colour resources: the same colours the
 * scan results use (ScanPigFragment.showTagFeedback) and the waiting look of the status card.
 */
public final class ScanSignals {

    private ScanSignals() {
    }

    /** The scanned pig or pen is taken (the colour of a successful scan). */
    public static int scanned(Context context) {
        return R.color.bluetooth_connect;
    }

    /** The scanned pig is already done (the colour of an already handled scan). */
    public static int done(Context context) {
        return R.color.scan_pig_tag_feedback;
    }

    /** The scan waits for the applicator (the waiting colour of the status card). */
    public static int waiting(Context context) {
        return R.color.pig_color_group_collect_weight_card_color;
    }

    /** Something needs the user's attention (the colour of a failed scan). */
    public static int warning(Context context) {
        return R.color.text_row_color_from_resource;
    }
}
