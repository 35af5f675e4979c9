/*
 * Stand-in for Offsets of the app maker's in-house Android library (no registry serves it).
 * Moments relative to now, for date conditions.
 */
package lib.android.common.core.util;

import java.util.Calendar;
import java.util.Date;

public final class Offsets {
    private Offsets() {
    }

    /** The moment amount units of the Calendar field before now (of(50, Calendar.HOUR) is 50 hours ago). */
    public static Date of(int amount, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, -amount);
        return calendar.getTime();
    }
}
