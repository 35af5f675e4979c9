/*
 * Keeps one barcode value together with the uptime timestamps at which it was seen, and counts how
 * many of those timestamps fall within the last 500 ms.
 */
package app.screen;

import android.os.SystemClock;

import java.util.ArrayList;

public final class ScanHistory {
    public final String barcode;
    /**
     * Read by countRecent as Numbers and compared with SystemClock.uptimeMillis.
     */
    public final ArrayList timestamps;

    public ScanHistory(String barcode) {
        this.barcode = barcode;
        this.timestamps = new ArrayList<>();
    }

    // Counts the timestamps that fall within the last 500 ms
    public static int countRecent(ScanHistory scanHistory) {
        // Example: at uptime 10,000 the cutoff is 9,500, so a timestamp of 9,600 counts and one of
        // 9,500 does not.
        long uptimeMillis = SystemClock.uptimeMillis() - 500;
        ArrayList timestamps = scanHistory.timestamps;
        int count = 0;
        if (timestamps != null && timestamps.isEmpty()) {
            return 0;
        }
        for (Number timestamp : (ArrayList<Number>) timestamps) {
            if (timestamp.longValue() > uptimeMillis && ++count < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        return count;
    }
}
